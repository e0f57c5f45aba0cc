/*
 * Handles push notification broadcasts by action. For a received notification it posts the extras
 * on the default EventBus. For an opened notification it starts MainActivity carrying the same
 * extras. Any other action is ignored.
 */
package com.tg.bookreader.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tg.bookreader.activity.MainActivity;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;

import org.greenrobot.eventbus.EventBus;

/**
 * 极光推送的自定义广播：收到通知时把 extras 以 JPUSH_NOTIFICATION_RECEIVED 发给 MainActivity；
 * 点开通知时带着 extras 打开 MainActivity，由它按 JPUSH_NOTIFICATION_OPEN 处理。
 */
public class JpushReceiver extends BroadcastReceiver {

    private static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    private static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // The bundle is posted as is, so subscribers can receive null when the broadcast had
            // no extras.
            EventBus.getDefault().post(new MessageEvent(MessageTag.JPUSH_NOTIFICATION_RECEIVED, bundle));
        } else if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent main = new Intent(context, MainActivity.class);
            // Extras are copied only when present, so opening a notification without extras still
            // starts MainActivity.
            if (bundle != null) main.putExtras(bundle);
            // NEW_TASK is required when starting an activity from a receiver's context. CLEAR_TOP
            // reuses an existing MainActivity and drops the activities above it.
            main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(main);
        }
    }
}
