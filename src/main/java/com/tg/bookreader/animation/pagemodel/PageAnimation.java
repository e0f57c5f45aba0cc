/*
 * Base for page-turn animations that record touches in fields and run their motion on a Scroller
 * with a linear interpolator, built from the host view's context. The constructor works out the
 * drawable page area by removing the margins from both sides of the screen. Subclasses supply
 * drawing, bitmaps, touch handling and scrolling. setStartPoint runs on the press and
 * setTouchPoint on every move, keeping the previous point in mLastX and mLastY. startAnim only
 * raises isRunning; nothing in this class lowers it again.
 */
package com.tg.bookreader.animation.pagemodel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.tg.bookreader.interfaces.TouchListener;

public abstract class PageAnimation {
    /**用户的触点*/
    protected Direction mDirection = Direction.NONE;
    protected float mStartX,mStartY,mTouchX,mTouchY,mLastX,mLastY;
    protected boolean isRunning = false;

    /**屏幕宽高*/
    protected int mScreenWidth;
    protected int mScreenHeight;

    /**图画宽高和画布*/
    protected int mMarginWidth;
    protected int mMarginHeight;
    protected int mViewWidth;
    protected int mViewHeight;
    protected View mView;

    /**用户触摸监听*/
    protected TouchListener mListener;

    /**模拟器*/
    protected Scroller mScroller;

    public enum Direction {
        NONE(true),
        NEXT(true),
        PRE(true),
        UP(false),
        DOWN(false);

        public final boolean isHorizontal;

        Direction(boolean isHorizontal) {
            this.isHorizontal = isHorizontal;
        }
    }
    public abstract Bitmap getNextBitmap();
    public abstract Bitmap getBgBitmap();
    public abstract void scrollAnim();
    public abstract void draw(Canvas canvas);
    public abstract void abortAnim();

    public PageAnimation(int w, int h, int marginWidth, int marginHeight,
            View view, TouchListener listener) {
        mScreenWidth = w;
        mScreenHeight = h;
        mMarginWidth = marginWidth; // 左右与边缘的距离
        mMarginHeight = marginHeight; // 上下与边缘的距离
        // For example, a 1080 by 1920 screen with margins 40 and 60 leaves a page area of 1000 by
        // 1800.
        mViewWidth = mScreenWidth - (mMarginWidth * 2);
        mViewHeight = mScreenHeight - (mMarginHeight * 2);
        mView = view;
        mListener = listener;

        //模拟器，用于动画执行
        mScroller = new Scroller(mView.getContext(), new LinearInterpolator());
    }

    /**
     * With no margins, the page area equals the whole screen.
     */
    public PageAnimation(int w, int h, View view, TouchListener listener) {
        this(w, h, 0, 0, view, listener);
    }

    //设置x,y坐标点
    public void setStartPoint(float x, float y) {
        mStartX = x;
        mStartY = y;
        // Resetting the last point (and the touch point, which setTouchPoint copies into it) to
        // the start makes the first move measure from the press point.
        mLastX = mStartX;
        mLastY = mStartY;
        mTouchX = mStartX;
        mTouchY = mStartY;
    }

    //切换到达TouchPoint的坐标
    public void setTouchPoint(float x, float y) {
        // The old touch point is moved into mLast before the new one is stored, so a subclass can
        // get each move's delta as mTouchX - mLastX.
        mLastX = mTouchX;
        mLastY = mTouchY;

        mTouchX = x;
        mTouchY = y;

    }

    public boolean isRunning() {
        return isRunning;
    }

    public abstract boolean onTouchEvent(MotionEvent event);

    public void startAnim() {
        // A second call while an animation is running changes nothing.
        if(isRunning){
            return;
        }
        isRunning = true;
    }

    public void setDirection(Direction direction) {
        mDirection = direction;
    }

    public Direction getDirection() {
        return mDirection;
    }

    public void clear() {
        mView = null;
    }
}
