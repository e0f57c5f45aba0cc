package com.tg.bookreader.customview.callback;

import com.kingja.loadsir.callback.Callback;
import com.tg.bookreader.R;

/**
 * Empty state for LoadSir: shows layout_empty and keeps the default reload handling.
 */
public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }

}
