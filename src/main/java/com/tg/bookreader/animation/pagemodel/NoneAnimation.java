/*
 * Page change with no visible transition. drawMove stacks the target and current pages one full
 * screen apart vertically, drawStatic shows one whole page, and startAnimation starts a scroll of
 * zero duration.
 */
package com.tg.bookreader.animation.pagemodel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.widget.Scroller;

/**空翻页
 *
 */

public class NoneAnimation extends AnimationProvider {

    public NoneAnimation(Bitmap curBitmap, Bitmap bgBitmap, Bitmap preBitmap, int screenWidth,
            int screenHeight) {
        super(curBitmap, bgBitmap, preBitmap, screenWidth, screenHeight);

    }

    @Override
    public void drawMove(Canvas canvas) {
        if (getDirection().equals(Direction.next)) {
            Log.e("NoneAnimation", "DRAWMOVE");
            canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
            //当前页画在屏幕下方
            canvas.drawBitmap(mCurPageBitmap, 0, mScreenHeight, null);
        } else {
            Log.e("NoneAnimation", "DRAWMOVE");
            //正数代表向下，负数向上
            canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
            canvas.drawBitmap(mNextPageBitmap, 0, -mScreenHeight, null);
        }
    }

    @Override
    public void drawStatic(Canvas canvas, boolean firstPage,String action) {
        if (getCancel()) {
            canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
        } else {
            if (firstPage) {
                // The target page is chosen only when firstPage is true, and it depends on the
                // action string: next or nextC draws the next page, pre or preC the previous page,
                // and any other string draws nothing.
                if (action.equals("next")||action.equals("nextC")) {
                    canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
                } else if (action.equals("pre")||action.equals("preC")) {
                    canvas.drawBitmap(mPrePageBitmap, 0, 0, null);
                }
            } else {
                canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
            }
        }
    }

    @Override
    public void startAnimation(Scroller scroller) {
        // Starts at y = screen height and moves by the height plus the upward drag, for example
        // 1920 + (1000 - 800) = 2120; with duration 0 it jumps straight to its end.
        int initialdy = mScreenHeight + (int) (myStartY - mTouch.y);
        scroller.startScroll(0, mScreenHeight, 0, initialdy, 0);
    }
}
