/*
 * Animates a view by rotating it about the Y axis with a Camera while scaling it, which gives a
 * flip-and-zoom effect. initialize creates the Camera and turns the supplied pivot values into
 * scale pivots from the view and parent sizes, and applyTransformation then runs on every frame.
 * The mReverse flag, toggled by reverse(), swaps the start and end angles and makes the scale run
 * from scaleTimes down to 1 instead of from 1 up to scaleTimes, so one object can play forward and
 * back. The pivot setters feed mPivotX and mPivotY only at the next initialize, but each frame
 * also subtracts their values directly.
 */
package com.tg.bookreader.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

// 自定义的Rotate3DAnimation
public class Rotate3DAnimation extends Animation {
    // 开始角度
    private final float mFromDegrees;
    // 结束角度
    private final float mToDegrees;
    // x轴的伸缩
    private float mPivotX;
    // y轴的伸缩
    private float mPivotY;
    //传进来的x轴伸缩距离，用来计算scale值
    private float mPivotXValue;
    //传进来的y轴伸缩距离，用来计算scale值
    private float mPivotYValue;
    //传进来的x轴，y轴伸缩距离，用来计算放大缩小比例
    private final float scaleTimes;
    //是否反转
    private boolean mReverse;
    // 3D相机
    private Camera mCamera;


    // 自定义的构造器
    public Rotate3DAnimation(float fromDegrees, float toDegrees,
            float pivotXValue, float pivotYValue, float scaleResult, boolean mReverse) {
        this.mFromDegrees = fromDegrees;
        this.mToDegrees = toDegrees;
        this.mPivotXValue = pivotXValue;
        this.mPivotYValue = pivotYValue;
        this.scaleTimes = scaleResult;
        this.mReverse = mReverse;
    }

    // 重写初始化方法
    @Override
    public void initialize(int width, int height, int parentWidth,
            int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // A new Camera is created on each initialize and reused by every frame that follows.
        mCamera = new Camera();
        mPivotX = resolvePivotX(mPivotXValue, parentWidth, width);
        mPivotY = resolvePivotY(mPivotYValue, parentHeight, height);
    }

    //计算y轴伸缩值
    private float resolvePivotY(float pivotYValue,int parentHeight,int height) {
        // Example: pivotYValue 100, parent 1000, view 500 gives 100*1000/500 = 200, so the scale
        // centre mPivotY - mPivotYValue is 100. A view as tall as its parent makes the divisor
        // zero, which gives an infinite or NaN float.
        return pivotYValue*parentHeight/(parentHeight-height);
    }

    private float resolvePivotX(float pivotXValue, int parentWidth, int width) {
        return pivotXValue*parentWidth/(parentWidth-width);
    }

    /*
     * 每一帧都会进入该方法，interpolatedTime 从0.0-1.0 反应了整个动画的进程，
     * 通过该值动态调整镜头和matrix，从而产生3D效果
     */
    @Override
    protected void applyTransformation(float interpolatedTime,
            Transformation t) {
        //要实现放大效果，我们让 fromDegrees 和 toDegrees 处于同一优弧上即可
        float fromDegrees,toDegrees;
        if(mReverse){
            fromDegrees = mToDegrees;
            toDegrees = mFromDegrees;
        }else{
            fromDegrees = mFromDegrees;
            toDegrees = mToDegrees;
        }
        //计算中间的点
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;

        //1.获取矩阵
        final Matrix matrix = t.getMatrix();
        final Camera camera = mCamera;
        //2.世界坐标系的data添加到相机上保存.
        camera.save();
        //3.相机对Y轴做翻转
        camera.rotateY(degrees);
        //4.相机内部修改矩阵的data数据为自己的rotateY数据.
        camera.getMatrix(matrix);
        //5.恢复相机内部的矩阵数据为之前保存的世界坐标系的数据.
        camera.restore();
        //6.修改matrix矩阵
        //反转时，scale需要由大到小，而正转时要由小到大，所以这里支持反转操作
        if(mReverse){
            // The factor is scaleTimes*(1-t)+t, going from scaleTimes at t=0 down to 1 at t=1;
            // with scaleTimes 2 and t 0.25 it is 1.75. It is posted after the rotation, so scaling
            // applies to the already rotated image.
            matrix.postScale(scaleTimes*(1-interpolatedTime)+(1-(1-interpolatedTime)), scaleTimes*(1-interpolatedTime)+(1-(1-interpolatedTime)), mPivotX-mPivotXValue, mPivotY-mPivotYValue);
        }else{
            // The factor goes from 1 at t=0 up to scaleTimes at t=1; with scaleTimes 2 and t 0.25
            // it is 0.5+0.75 = 1.25.
            matrix.postScale(scaleTimes*interpolatedTime+(1-interpolatedTime), scaleTimes*interpolatedTime+(1-interpolatedTime), mPivotX-mPivotXValue, mPivotY-mPivotYValue);
        }

    }

    //反转控制
    public void reverse(){
        mReverse = !mReverse;
    }

    public boolean getMReverse(){
        return mReverse;
    }

    //动态传入伸缩点
    public void setmPivotXValue(float mPivotXValue) {
        this.mPivotXValue = mPivotXValue;
    }

    public void setmPivotYValue(float mPivotYValue) {
        this.mPivotYValue = mPivotYValue;
    }
}
