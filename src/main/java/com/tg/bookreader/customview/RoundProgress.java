/*
 * Draws a ring progress indicator: a full light-grey circle, then an orange arc over it for
 * progress out of max. setProgress clamps the value and asks for a redraw. onDraw works out the
 * stroke and oval from the current size on every draw.
 */
package com.tg.bookreader.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 阅读计时的圆环进度：灰色底环上按 progress/max 画出一段弧，从顶部顺时针。
 * max is 60, one step per reading minute (BookReadActivity counts 1 to 60).
 */
public class RoundProgress extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int max = 60;
    private int progress = 0;

    public RoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        // Clamped to 0..max, so 75 shows as a full ring and -1 as an empty one.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the smaller side and at least 2 px. The oval is inset by half
        // the stroke so the ring stays inside the view: a 100 px view gives a stroke of 10 and an
        // oval from 5 to 95.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 10f);
        float half = stroke / 2;
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(0xFFFF8C00);
        // -90 degrees starts the sweep at the top; progress 15 of 60 sweeps 90 degrees.
        canvas.drawArc(mOval, -90, 360f * progress / max, false, mPaint);
    }
}
