/*
 * Error state for a LoadSir-managed page, showing the layout_error layout when it is selected.
 */
package com.tg.bookreader.customview.callback;

import com.kingja.loadsir.callback.Callback;
import com.tg.bookreader.R;

public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }

}
