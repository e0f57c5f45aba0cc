/*
 * Cover page turn: one page slides horizontally over another that stays still, clipped by reusing
 * one source and one destination rectangle. drawMove sizes the moving strip from how far the
 * finger has travelled since the start point. startAnimation works out the remaining scroll so the
 * Scroller can either finish or undo the turn. addShadow paints a 30-pixel left-to-right gradient
 * at a given x.
 */
package com.tg.bookreader.animation.pagemodel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.widget.Scroller;

/**
 * 覆盖翻页
 */

public class CoverAnimation extends AnimationProvider {
    /**
     * Both start at full screen size; drawMove only rewrites mSrcRect.left and mDestRect.right, so
     * the other edges always stay at the screen bounds.
     */
    private Rect mSrcRect,mDestRect;
    private GradientDrawable mBackShadowDrawableLR;

    public CoverAnimation(Bitmap curPageBitmap, Bitmap nextPageBitmap,
                          Bitmap prePageBitmap, int screenWidth, int screenHeight) {
        super(curPageBitmap, nextPageBitmap, prePageBitmap, screenWidth, screenHeight);
        mSrcRect = new Rect(0, 0, mScreenWidth, mScreenHeight);
        mDestRect = new Rect(0, 0, mScreenWidth, mScreenHeight);

        int[] mBackShadowColors = new int[] { 0x66000000, 0x00000000};
        mBackShadowDrawableLR =  new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, mBackShadowColors);
        mBackShadowDrawableLR.setGradientType(GradientDrawable.LINEAR_GRADIENT);

    }

    @Override
    public void drawMove(Canvas canvas) {
        if(getDirection().equals(Direction.next)){
            // The visible width of the current page is the screen width minus the leftward drag.
            // For example, width 1080, start 900 and touch 600 give 780, so source pixels 300 to
            // 1080 are drawn at 0 to 780. A drag to the right of the start is capped at full
            // width.
            int width = (int)(mScreenWidth - myStartX + mTouch.x);
            if(width > mScreenWidth){
                width = mScreenWidth;
            }
            mSrcRect.left = mScreenWidth - width;
            mDestRect.right = width;
            //1.画下一页当前屏幕
            canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
            //2.画当前页
            canvas.drawBitmap(mCurPageBitmap, mSrcRect, mDestRect, null);
        }else{
            // Only rightward drags count: a finger left of the start gives a positive value, which
            // is clamped to 0. Otherwise the previous page's right part is shown at the left edge;
            // start 200 and touch 500 show 300 pixels.
            int width = (int)(myStartX - mTouch.x);
            if(width > 0){
                width = 0;
            }
            width = Math.abs(width);
            mSrcRect.left = mScreenWidth - width;
            mDestRect.right = width;
            //1.画当前页
            canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
            //2.上一页
            canvas.drawBitmap(mPrePageBitmap, mSrcRect, mDestRect, null);
        }
    }

    @Override
    public void drawStatic(Canvas canvas, boolean firstPage,String action) {
        canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
    }

    // 绘制阴影
    public void addShadow(int left, Canvas canvas) {
        // 左边
        mBackShadowDrawableLR.setBounds(left,0,left+30,mScreenHeight);
        mBackShadowDrawableLR.draw(canvas);
    }

    // 启动动画
    @Override
    public void startAnimation(Scroller scroller) {
        int dx;
        if(getDirection().equals(Direction.next)){
            if(getCancel()){
                // Cancelling a next turn scrolls right by the hidden width: with 780 of 1080
                // pixels visible, dx is +300.
                int width = (int)(mScreenWidth - myStartX + mTouch.x);
                if(width > mScreenWidth){
                    width = mScreenWidth;
                }
                dx = mScreenWidth - width;
            }else{
                // Completing it scrolls left until nothing of the current page remains: touch 600
                // and start 900 give dx -(600+180) = -780.
                dx = (int)-(mTouch.x+(mScreenWidth-myStartX));
            }
        }else{
            if(getCancel()){
                // Undoing a previous-page turn scrolls the touch x back to 0.
                dx = (int)-(mTouch.x);
            }else{
                // Finishing it ends at start x plus the screen width, so the distance dragged
                // reaches one full screen.
                dx = (int)(mScreenWidth-(mTouch.x-myStartX));
            }
        }
        // Integer math scaled to distance, so a 540-pixel dx on a 1080-pixel screen lasts 200 ms.
        int duration = Math.abs(dx) * 400 / mScreenWidth;
        //400表示整屏滑动时间
        scroller.startScroll((int)mTouch.x, 0, dx, 0, duration);
    }

}
