/*
 * Buffers chapter writes on a blocking deque and drains them on background threads that store each
 * chapter as a text file. Callers put() maps holding a Chapter, a BookSource and a Book; each
 * thread started by run() takes one entry at a time, checks its data, creates or rewrites the
 * file, then pauses two seconds. The volatile isStart flag is shared by every thread that run()
 * starts, so stop() ends all of them once each checks the flag again.
 */
package com.tg.bookreader.service.queue;

import android.util.Log;

import com.tg.bookreader.model.bean.Chapter;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookSource;
import com.tg.bookreader.util.readwrite.InputAndOutputUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Queue of maps with keys "chapter", "source" and "book". Each entry is written to
 * bookPath/bookId/callIndex/last URL segment by the thread that run() starts.
 */
public class SaveChapterQueueThread extends LinkedBlockingDeque implements Runnable {
    /**
     * 标识
     */
    private volatile boolean isStart = false;
    static final String TAG = "SaveChapterQueue";
    /**
     * Root folder; chapter files go under bookPath/bookId/callIndex/.
     */
    private String bookPath;

    public SaveChapterQueueThread(String bookPath) {
        this.bookPath = bookPath;
    }

    /**
     * Only clears the flag; a thread blocked in take() keeps waiting until an entry arrives,
     * finishes that entry and its sleep, and only then leaves the loop.
     */
    public void stop() {
        isStart = false;
        Log.d(TAG, "savechapterqueue is stop!");
    }

    /**
     * Sets the flag without starting a thread; run() is what starts the worker.
     */
    public void start() {
        isStart = true;
        Log.d(TAG, "savechapterqueue is start!");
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

    @Override
    public void run() {
        isStart = true;
        // Each run() call starts another worker thread on the same deque.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (isStart) {

                        // Blocks until an entry is queued; an interruption makes the overridden
                        // take() return null, which goes straight to the sleep.
                        Object data = take();
                        if (data != null) {
                            Map<String, Object> saveData = (Map<String, Object>) data;
                            Chapter chapter = (Chapter) saveData.get("chapter");
                            BookSource bookSource = (BookSource) saveData.get("source");
                            Book book = (Book) saveData.get("book");
                            if (chapter.getContent() == null || bookSource.getSource_url() == null || chapter.getUrl() == null) {
                                Log.e(TAG, "数据缺失，无法保存章节");
                                // continue skips the two-second sleep, so rejected entries are
                                // passed over without a pause.
                                continue;
                            }
                            if (chapter.getContent().getBytes().length < 1) {
                                Log.d(TAG, chapter.getUrl() + "章节数据为空，跳过");
                                continue;
                            }
                            // mkdir() creates only the last directory, so bookPath/bookId must
                            // already exist for the write to have a folder.
                            File saveFileRoot = new File(bookPath + File.separator + book.getId() + File.separator + bookSource.getCallIndex() + File.separator);
                            if (!saveFileRoot.exists())
                                saveFileRoot.mkdir();
                            // The file name is the last URL segment: ".../7/12.html" gives
                            // "12.html"; a URL with no slash is used whole, since lastIndexOf
                            // returns -1.
                            String filePath = saveFileRoot + File.separator + chapter.getUrl().substring(chapter.getUrl().lastIndexOf("/") + 1);
                            File saveFile = new File(filePath);

                            if (!saveFile.exists()) {
                                InputAndOutputUtils.writeOutputStreamWriter(chapter.getContent(), saveFile.getPath(), bookSource.getCharset());
                                Log.d(TAG, saveFile + ".txt创建");
                            } else if (Math.abs((int) (saveFile.length() - chapter.getContent().getBytes().length)) > 5) {
                                // Reached when the stored length and the content's byte count
                                // differ by more than 5: a 1000-byte file against 1010 bytes is
                                // rewritten, against 1004 it is kept.
                                Log.d(TAG, saveFile + "文件字数不一致,file长度：" + String.valueOf(saveFile.length()) + "json数据长度:" + String.valueOf(chapter.getContent().getBytes().length));
                                InputAndOutputUtils.writeOutputStreamWriter(chapter.getContent(), saveFile.getPath(), bookSource.getCharset());
                                Log.d(TAG, saveFile + ".txt重新创建");
                            } else {
                                Log.d(TAG, saveFile + ".txt已存在，跳过");
                            }
                        }
                        //睡眠
                        Thread.sleep(2000);
                    }
                } catch (InterruptedException ex) {
                    // Only an interrupted sleep lands here, since take() handles its own
                    // interruption; the thread then exits.
                    System.out.println("Producer Interrupted");
                }
            }
        }).start();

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
}
