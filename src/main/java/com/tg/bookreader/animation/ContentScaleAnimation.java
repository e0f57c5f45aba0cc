/*
 * Scales a view from its own place up toward filling its parent, or back down when reversed.
 * initialize turns the view's position into a pivot once the sizes are known. applyTransformation
 * then blends the scale linearly between 1 and scaleTimes. reverse flips the direction so the same
 * instance can run again for closing.
 */
package com.tg.bookreader.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

// 打开书时书页内容的放大动画（与 Rotate3DAnimation 的封面翻转同步）
public class ContentScaleAnimation extends Animation {
    // 放大中心（initialize 里按父布局算出）
    private float mPivotX;
    private float mPivotY;
    // 传进来的视图在窗口中的位置
    private final float mPivotXValue;
    private final float mPivotYValue;
    // 最终放大倍数
    private final float scaleTimes;
    // 是否反转（关闭书时由大到小）
    private boolean mReverse;

    public ContentScaleAnimation(float pivotXValue, float pivotYValue, float scaleTimes, boolean mReverse) {
        this.mPivotXValue = pivotXValue;
        this.mPivotYValue = pivotYValue;
        this.scaleTimes = scaleTimes;
        this.mReverse = mReverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Same pivot as Rotate3DAnimation, so the scaled view ends up filling the parent.
        mPivotX = mPivotXValue * parentWidth / (parentWidth - width);
        // Example for one axis: a view at x=100, 270 wide, in a 1080 parent gives a pivot of
        // 100*1080/810≈133.3. Scaling by 4 about that point maps 100 to 0 and 370 to 1080, which
        // is the parent's full width.
        mPivotY = mPivotYValue * parentHeight / (parentHeight - height);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // 正转时 1 -> scaleTimes，反转时 scaleTimes -> 1
        float time = mReverse ? 1 - interpolatedTime : interpolatedTime;
        // Linear blend: at time 0.5 with scaleTimes 4, the scale is 4*0.5+0.5=2.5.
        float scale = scaleTimes * time + (1 - time);
        // The pivot is moved into the view's own coordinates by subtracting the view's position,
        // since the matrix applies in view space.
        t.getMatrix().setScale(scale, scale, mPivotX - mPivotXValue, mPivotY - mPivotYValue);
    }

    //反转控制
    public void reverse() {
        mReverse = !mReverse;
    }

    public boolean getMReverse() {
        return mReverse;
    }
}
