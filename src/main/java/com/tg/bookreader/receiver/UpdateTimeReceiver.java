/*
 * Relays the system's once-a-minute time tick through EventBus with no payload, ignoring other
 * actions. Android delivers ACTION_TIME_TICK only to receivers registered in code, not in the
 * manifest.
 */
package com.tg.bookreader.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;

import org.greenrobot.eventbus.EventBus;

/**
 * 每分钟一次(ACTION_TIME_TICK)：发 BOOKREADER_TIME，阅读页重画页脚的时间。
 */
public class UpdateTimeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            EventBus.getDefault().post(new MessageEvent(MessageTag.BOOKREADER_TIME));
        }
    }
}
