/*
 * Owns one SaveChapterQueueThread for its lifetime. onCreate builds it on the chapter cache root
 * from FileUtils, and bound clients reach it through the public field via SaveChapterBinder.
 * onDestroy stops it.
 */
package com.tg.bookreader.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.tg.bookreader.service.queue.SaveChapterQueueThread;
import com.tg.bookreader.util.FileUtils;

/**
 * 章节落地：阅读页绑定期间运行 SaveChapterQueueThread，把 SAVE_CHAPTER 送来的章节写进章节缓存目录。
 */
public class SaveChapterService extends Service {

    /**
     * Public so the bound client can hand chapters to the queue directly. It is assigned in
     * onCreate, which runs before onBind returns the binder.
     */
    public SaveChapterQueueThread saveChapterQueueThread;
    private final SaveChapterBinder binder = new SaveChapterBinder();

    public class SaveChapterBinder extends Binder {
        public SaveChapterService getService() {
            return SaveChapterService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        saveChapterQueueThread = new SaveChapterQueueThread(FileUtils.getBookRootPath(this));
        saveChapterQueueThread.run();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        saveChapterQueueThread.stop();
        super.onDestroy();
    }
}
