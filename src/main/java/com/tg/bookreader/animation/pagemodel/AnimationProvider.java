/*
 * Base for page-turn animations drawn from bitmaps of the current, next and previous pages.
 * Subclasses draw moving frames in drawMove, the resting page in drawStatic, and start the settle
 * motion on a Scroller in startAnimation. Callers feed in the state between these calls:
 * setStartPoint at the press, setTouchPoint on each move, and setDirection and setCancel.
 * Subclasses read these fields to size their drawing and to work out how far to scroll.
 */
package com.tg.bookreader.animation.pagemodel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.widget.Scroller;

/**
 * 翻页动画的基类
 */

public abstract class AnimationProvider {
    /**动画类型
     * none
     * curl--仿真翻页
     * slide--平移
     * shift--覆盖
     */
    public static enum Animation {none, curl, slide, shift}

    /**
     * 运动方向
     * none--静止
     * next--下一页
     * pre--上一页
     * up--上移
     * down--下移
     */
    public static enum Direction {
        /**
         * The flag records whether the move is horizontal; none counts as horizontal, up and down
         * do not.
         */
        none(true),
        next(true),
        pre(true),
        up(false),
        down(false);

        Direction(boolean h) {
            IsHorizontal = h;
        }

        public final boolean IsHorizontal;
    }

    /**屏幕宽高*/
    protected int mScreenWidth;
    protected int mScreenHeight;

    /**翻页对应的bitmap*/
    protected Bitmap mCurPageBitmap; // 点击拖动时的屏幕数据所对应的Bitmap
    protected Bitmap mNextPageBitmap; // 点击拖动后下一页对应的Bitmap
    protected Bitmap mPrePageBitmap; //此为翻到上一页时该页的bitmap


    /**用户触点*/
    protected float myStartX;
    protected float myStartY;
    protected int myEndX;
    protected int myEndY;
    protected float mySpeed;
    protected PointF mTouch = new PointF(); //点击或则拖动的点


    /**运行方向*/
    private Direction direction = Direction.none;
    protected Direction myDirection;
    private boolean isCancel = false;    //是否取消该次翻页


    /**drawMove绘制拖动中的画面，需要不断重绘；
     * drawStatic绘制静止时的画面
     */
    public abstract void drawMove(Canvas canvas);
    public abstract void drawStatic(Canvas canvas, boolean firstPage, String action);

    public AnimationProvider(Bitmap curPageBitmap, Bitmap nextPageBitmap, Bitmap prePageBitmap, int screenWidth, int screenHeight) {
        mCurPageBitmap = curPageBitmap;
        mNextPageBitmap = nextPageBitmap;
        mPrePageBitmap = prePageBitmap;
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;

    }

    /**
     * This constructor leaves mPrePageBitmap null, so a subclass that draws the previous page must
     * use the five-argument constructor.
     */
    public AnimationProvider(Bitmap curPageBitmap, Bitmap nextPageBitmap, int screenWidth, int screenHeight) {
        this.mCurPageBitmap = curPageBitmap;
        this.mNextPageBitmap = nextPageBitmap;
        this.mScreenWidth = screenWidth;
        this.mScreenHeight = screenHeight;
    }


    /**每次翻页需要调用的
     *
     */
    public void setStartPoint(float x, float y) {
        myStartX = x;
        myStartY = y;
    }

    public void setTouchPoint(float x, float y) {
        mTouch.x = x;
        mTouch.y = y;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }

    public boolean getCancel() {
        return isCancel;
    }

    public abstract void startAnimation(Scroller scroller);

}
