package com.tg.bookreader.service.queue;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tg.bookreader.model.bean.Chapter;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookSource;
import com.tg.bookreader.util.FileUtils;
import com.tg.bookreader.util.SpiderUtils;
import com.tg.bookreader.util.readwrite.InputAndOutputUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * @Description: 缓存整本书章节
 */
public class CacheChapterQueueThread extends LinkedBlockingDeque {

    /**
     * 线程数
     */
    private final static int threadCount = 10;
    /**
     * 标识
     */
    private volatile boolean isStart = false;
    private List<Thread> threadList;
    private Map<String, String> map = new HashMap<>();

    static final String TAG = "CacheChapterQueue";
    private Book book;
    private BookSource bookSource;
    private Context mContext;

    public CacheChapterQueueThread(Context context) {
        this.mContext = context;
    }

    public void stop() {
        isStart = false;
        //唤醒睡眠或阻塞在take()的线程，让其退出
        if (threadList != null) {
            for (Thread thread : threadList) {
                thread.interrupt();
            }
        }
        Log.d(TAG, "CacheChapterQueue is stop!");
    }

    public void start() {
        isStart = true;
        Log.d(TAG, "CacheChapterQueue is start!");
    }

    @Override
    public void clear() {
        try {
            super.clear();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "clear异常");
        }
    }

    /**
     * Sets isStart and tops the worker list up to threadCount. Threads that have left their loops
     * are dropped first, so a run() after stop() starts new workers.
     */
    public void run() {
        isStart = true;
        startThreadList();

    }

    private void startThreadList() {
        if (threadList == null) {
            threadList = new ArrayList<>();
        }
        //移除已退出的线程
        for (Iterator<Thread> iterator = threadList.iterator(); iterator.hasNext(); ) {
            if (!iterator.next().isAlive()) {
                iterator.remove();
            }
        }
        //如果线程不足则补足
        if (threadList.size() < threadCount) {
            int newThreadCount = threadCount - threadList.size();
            for (int i = 0; i < newThreadCount; i++) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // stop() clears the flag and interrupts the sleep or take(), so the
                        // worker leaves its loop.
                        while (isStart) {
                            try {

                                //睡眠
                                Thread.sleep(2000);

                                // take() returns null when interrupted. saveChapter ignores null,
                                // and the loop goes on.
                                Object data = take();

                                saveChapter(data);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Log.e("缓存章节目录数据", "Producer Interrupted");
                            }
                        }
                    }
                });
                thread.start();
                //添加到线程集
                threadList.add(thread);
            }
        }
    }

    /**
     * Downloads and writes one chapter unless its file already exists. book and bookSource must
     * have been set through setBook, or the chapter is dropped with a log.
     */
    private void saveChapter(final Object data) {
        if (data == null) {
            return;
        }
        Chapter chapter = (Chapter) data;
        if (chapter.getUrl() == null || book == null || bookSource == null) {
            Log.e(TAG, "数据缺失，无法保存章节");
            return;
        }
        String fileName = FileUtils.getBookChapterPath(mContext, book.getId(), chapter, bookSource);
        //检测文件是否存在
        boolean isExists = FileUtils.checkFileExists(fileName);

        //文件已存在则跳过
        if (isExists) {
            return;
        }
        chapter.setContent(SpiderUtils.getChapterContent(chapter, bookSource));
        //创建目录
        File saveFileRoot = new File(FileUtils.getBookChapterRootPath(mContext, book.getId(), bookSource));

        if (!saveFileRoot.exists())
            saveFileRoot.mkdir();
        //判断章节数据是否为空
        if (chapter.getContent().getBytes().length < 1) {
            Log.d(TAG, chapter.getUrl() + "章节数据为空，跳过");
            return;
        }
        // The length check compares bytes in the platform default charset, but the file is written
        // in the source charset. A difference of up to 5 bytes counts as the same file: 1000 vs
        // 1004 is skipped, 1000 vs 1006 is rewritten.
        File saveFile = new File(fileName);
        //不存在就创建
        if (!saveFile.exists()) {
            InputAndOutputUtils.writeOutputStreamWriter(chapter.getContent(), saveFile.getPath(), bookSource.getCharset());
        } else if (Math.abs((int) (saveFile.length() - chapter.getContent().getBytes().length)) > 5) {
            //文件字数不一致就重新创建
            Log.d(TAG, saveFile + "文件字数不一致,file长度：" + String.valueOf(saveFile.length()) + "json数据长度:" + String.valueOf(chapter.getContent().getBytes().length));
            InputAndOutputUtils.writeOutputStreamWriter(chapter.getContent(), saveFile.getPath(), bookSource.getCharset());
        } else {
            //已存在
            Log.d(TAG, saveFile + "已存在，跳过");
        }
    }

    @Override
    public void put(Object chapter) {
        try {
            super.put(chapter);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Log.e(TAG, "put异常");
        }
    }

    /**
     * Queues each chapter whose last URL segment is not among the cached file names and that is
     * not already queued. For ".../12.html" the key is "12.html", matched as a whole name in the
     * comma-separated listing. setBook must have been called first.
     */
    public void setData(List<Chapter> chapterList) {
        //本地已有的文件
        String bookChapterRootPathString = FileUtils.getBookChapterRootPath(mContext, book.getId(), bookSource);
        //获取本地缓存集合
        String fileNameList = FileUtils.getFileNameList(new File(bookChapterRootPathString));
        for (int i = 0; i < chapterList.size(); i++) {
            String url = chapterList.get(i).getUrl();
            //本地没有缓存的章节添加到队列
            if (
                    !("," + fileNameList).contains("," + url.substring(url.lastIndexOf("/") + 1) + ",") &&
                            !contains(chapterList.get(i))
            )
                put(chapterList.get(i));
        }
    }


    public void setDataForOne(Chapter chapter) {
        if (chapter == null) {
            return;
        }
        //本地已有的文件
        String bookChapterRootPathString = FileUtils.getBookChapterRootPath(mContext, book.getId(), bookSource);
        //获取本地缓存集合
        String fileNameList = FileUtils.getFileNameList(new File(bookChapterRootPathString));
        String url = chapter.getUrl();
        //本地没有缓存的章节添加到队列
        if (
                !("," + fileNameList).contains("," + url.substring(url.lastIndexOf("/") + 1) + ",") &&
                        !contains(chapter)
        ) {
            // This substring keeps the leading "/", unlike the key used in the check.
            Log.d(TAG, url.substring(url.lastIndexOf("/")) + "本地没有缓存");
            put(chapter);
        }
    }

    @Override
    public Object take() {
        try {
            return super.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Log.e(TAG, "take异常");
            return null;
        }
    }

    /**
     * Pending chapters are cleared when a previous book and source exist, the queue is not empty
     * and the book id or the callIndex differs.
     */
    public void setBook(Book book, BookSource bookSource) {
        if (this.book != null && this.bookSource != null && !isEmpty())
            if (!(TextUtils.equals(this.book.getId(), book.getId()) && this.bookSource.getCallIndex().equals(bookSource.getCallIndex()))) {
                clear();
                Log.d(TAG, "清空队列数据,换书或换源了");
            }
        this.book = book;
        this.bookSource = bookSource;
    }

    /**
     * 获取缓存状态
     *
     * @param chapterNum 需要缓存的章节数
     */
    public Map<String, String> getStatus(int chapterNum) {
        // With chapterNum 100 and 40 files, text is "正在缓存" if chapters are queued, otherwise "缓存",
        // and count is "60". With 100 or more files it is "已缓存" and "0". The same map instance is
        // returned and overwritten on every call.
        long fileCount = FileUtils.getFileCount(new File(FileUtils.getBookChapterRootPath(mContext, book.getId(), bookSource)));
        String text;
        if (fileCount < chapterNum) {
            if (isEmpty()) {
                text = "缓存";
            } else {
                text = "正在缓存";
            }
        } else {
            text = "已缓存";
        }
        long howMany = chapterNum - fileCount;
        String count = String.valueOf(howMany > 0 ? howMany : 0L);
        map.put("text", text);
        map.put("count", count);
        return map;
    }

    public Map<String, String> getStatusRuning(String text) {
        map.put("text", text);
        // Here count is the number of chapters still waiting in the queue.
        map.put("count", String.valueOf(this.toArray().length));
        return map;
    }
}
