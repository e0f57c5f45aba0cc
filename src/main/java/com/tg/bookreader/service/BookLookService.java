/*
 * Counts reading seconds while a client is bound. onBind starts a one-second tick on the main
 * looper. Each tick adds to the unsent total and the per-minute counter unless the reader has been
 * idle too long. onUnbind reports what is left and stops the tick. The bound client reaches the
 * service through BookLookBinder to set the book, call resetTime on page turns and call
 * sendReadTime.
 */
package com.tg.bookreader.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.model.bean.dbmodel.Book;

import org.greenrobot.eventbus.EventBus;

/**
 * 阅读计时：阅读页绑定期间按秒计数，每满一分钟发 UPDATE_BOOK_TIMECOUNT；翻页(RESET_TIME)重置空闲计时，
 * 超过 MAX_IDLE 秒不翻页就停止计数。sendReadTime 把未上报的秒数以 READ_TIME {book, secend} 交给 MainActivity 上报。
 */
public class BookLookService extends Service {

    /** 不翻页超过这么多秒就不再计时 */
    private static final int MAX_IDLE = 120;

    private final BookLookBinder binder = new BookLookBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Book book;
    private int unsentSeconds = 0;       // 未上报的阅读秒数
    private int minuteSeconds = 0; // 本分钟已读秒数
    private int idle = 0;         // 距上次翻页的秒数

    /**
     * The tick reposts itself every second whether or not it counted, so counting resumes as soon
     * as resetTime runs. For example, after 120 idle seconds the 121st tick counts nothing until
     * the next page turn sets idle back to 0.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            idle++;
            if (idle <= MAX_IDLE) {
                unsentSeconds++;
                minuteSeconds++;
                // After 60 counted ticks the minute event is posted and the counter restarts, so
                // 150 counted seconds give two events with 30 seconds carried over.
                if (minuteSeconds >= 60) {
                    minuteSeconds = 0;
                    EventBus.getDefault().post(new MessageEvent(MessageTag.UPDATE_BOOK_TIMECOUNT));
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    public class BookLookBinder extends Binder {
        public BookLookService getService() {
            return BookLookService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Removing any pending tick first stops a repeated bind from starting a second chain that
        // would count each second twice.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // 离开阅读页时上报剩余时长
        sendReadTime();
        handler.removeCallbacks(tick);
        // Returning false means onRebind is not called for later binds.
        return false;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    public void setBook(Book book) {
        this.book = book;
    }

    /** 翻页时调用，重新开始空闲计时 */
    public void resetTime() {
        idle = 0;
    }

    public void sendReadTime() {
        // Nothing is posted without a book or when no seconds are waiting.
        if (book == null || unsentSeconds <= 0) return;
        JsonObject jsonObject = new JsonObject();
        // The book goes in as a JSON string nested inside the object, so the receiver must parse
        // it a second time.
        jsonObject.addProperty("book", new Gson().toJson(book));
        jsonObject.addProperty("secend", unsentSeconds);
        // Zeroed before posting so the same seconds are not reported twice; minuteSeconds is left
        // alone, so the current minute keeps counting.
        unsentSeconds = 0;
        EventBus.getDefault().post(new MessageEvent(MessageTag.READ_TIME, jsonObject));
    }
}
