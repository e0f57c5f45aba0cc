/*
 * Timeout state for a LoadSir page. It shows layout_timeout and, on a reload event, shows a short
 * toast before returning false.
 */
package com.tg.bookreader.customview.callback;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.kingja.loadsir.callback.Callback;
import com.tg.bookreader.R;

public class TimeoutCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_timeout;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // The toast uses the application context rather than the one passed in.
        Toast.makeText(context.getApplicationContext(), "正在重新获取!", Toast.LENGTH_SHORT).show();
        return false;
    }

}
