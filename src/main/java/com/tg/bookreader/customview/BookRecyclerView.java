/*
 * A RecyclerView that carries a two-element int array exposed through a getter, while construction
 * and drawing go straight to RecyclerView.
 */
package com.tg.bookreader.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class BookRecyclerView extends RecyclerView {

    private final int[] firstLocation = new int[2];


    public BookRecyclerView(@NonNull Context context) {
        super(context);
    }

    public BookRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Returns the same array instance on every call, so values a caller writes into it are what
     * later callers read.
     */
    public int[] getFirstLocation() {
        return firstLocation;
    }

    public BookRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }


}
