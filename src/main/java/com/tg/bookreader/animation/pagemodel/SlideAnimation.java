/*
 * Slides one page over another as the finger drags sideways. drawMove copies matching strips of
 * two page bitmaps through four reused Rects, so the outgoing page moves by the drag distance and
 * the incoming page fills the gap. startAnimation gives the Scroller the distance left from the
 * touch x: on to a full turn, or back to the start when the turn is cancelled.
 */
package com.tg.bookreader.animation.pagemodel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.Scroller;

/**
 * 平移动画
 */
public class SlideAnimation extends AnimationProvider {
    //选中页、选中页下一页
    private Rect mSrcRect, mDestRect;
    /**
     * Only the left and right edges change after construction, and both branches set the same four
     * edges, so nothing stale carries over when the direction changes.
     */
    private Rect mNextSrcRect, mNextDestRect;


    public SlideAnimation(Bitmap curPageBitmap, Bitmap nextPageBitmap, Bitmap prePageBitmap, int screenWidth, int screenHeight) {
        super(curPageBitmap, nextPageBitmap, prePageBitmap, screenWidth, screenHeight);
        mSrcRect = new Rect(0, 0, mScreenWidth, mScreenHeight);
        mDestRect = new Rect(0, 0, mScreenWidth, mScreenHeight);
        mNextSrcRect = new Rect(0, 0, mScreenWidth, mScreenHeight);
        mNextDestRect = new Rect(0, 0, mScreenWidth, mScreenHeight);
    }

    @Override
    public void drawMove(Canvas canvas) {
        if (getDirection().equals(Direction.next)) {
            // offset is the width of the current page still on screen. With width 1080, start 900
            // and touch 600 it is 780: the current page's [300,1080] goes to [0,780], and the next
            // page's [0,300] goes to [780,1080].
            int offset = (int) (mScreenWidth - myStartX + mTouch.x);
            if (offset > mScreenWidth) {
                offset = mScreenWidth;
            }
            mSrcRect.left = mScreenWidth - offset;
            mDestRect.right = offset;
            mNextSrcRect.right = mScreenWidth - offset;
            mNextDestRect.left = offset;
            canvas.drawBitmap(mNextPageBitmap, mNextSrcRect, mNextDestRect, null);
            canvas.drawBitmap(mCurPageBitmap, mSrcRect, mDestRect, null);
        } else {
            int offset = (int) (mTouch.x - myStartX);
            if (offset < 0) {
                offset = 0;
                // When the finger moves left of the start, the start follows it, so a later
                // rightward drag counts from there.
                myStartX = mTouch.x;
            }
            mSrcRect.left = mScreenWidth - offset;
            mDestRect.right = offset;
            mNextSrcRect.right =mScreenWidth - offset;
            // The previous page's strip [W-offset,W] lands at [0,offset]. With start 100 and touch
            // 400 on a width of 1080, that is [780,1080] to [0,300].
            mNextDestRect.left = offset;
            canvas.drawBitmap(mCurPageBitmap, mNextSrcRect, mNextDestRect, null);
            canvas.drawBitmap(mPrePageBitmap, mSrcRect, mDestRect, null);
        }
    }

    @Override
    public void drawStatic(Canvas canvas, boolean firstPage, String action) {
        // Shows the current page at the origin; firstPage and action have no effect.
        canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
    }

    @Override
    public void startAnimation(Scroller scroller) {
        int dx;
        if (getDirection().equals(Direction.next)) {
            if (getCancel()) {//取消翻页
                int offset = (int) (mScreenWidth - myStartX + mTouch.x);
                if (offset > mScreenWidth) {
                    offset = mScreenWidth;
                }
                // A cancel scrolls back by start minus touch, so offset becomes the full width
                // again (start 900, touch 600 gives dx 300).
                dx = mScreenWidth - offset;
            } else {
                // A completed turn scrolls left by the whole offset, so the offset reaches 0.
                dx = (int) -(mTouch.x + (mScreenWidth - myStartX));
            }
        }else {
            if (getCancel()) {//取消翻页
                dx = (int) -Math.abs((mTouch.x - myStartX));
            } else {
                // Scrolls on until the drag equals the width (start 100, touch 400 gives dx 780).
                dx = (int) (mScreenWidth - (mTouch.x - myStartX));
            }

        }
        int durationTime = 500;
        // The time grows with the distance, 500 ms for a full width; dx 780 on a width of 1080
        // gives 361 ms after integer division.
        int duration = Math.abs(dx) * durationTime / mScreenWidth;
        scroller.startScroll((int) mTouch.x, 0, dx, 0, duration);
    }
}
