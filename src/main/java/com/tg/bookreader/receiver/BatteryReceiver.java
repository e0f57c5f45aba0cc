/*
 * Turns each battery-changed broadcast into a percentage and posts it on the default EventBus;
 * other actions are ignored.
 */
package com.tg.bookreader.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;

import org.greenrobot.eventbus.EventBus;

/**
 * 电量变化：把电量百分比(0-100)以 BOOKREADER_BATTERY 发给阅读页，由 DrawUtils 画在页脚。
 */
public class BatteryReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) return;
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scales the raw level by the reported scale, for example level 37 of scale 50 gives 74. A
        // scale of zero or less sends the raw level unchanged, and a missing level counts as 0.
        EventBus.getDefault().post(new MessageEvent(MessageTag.BOOKREADER_BATTERY, scale > 0 ? level * 100 / scale : level));
    }
}
