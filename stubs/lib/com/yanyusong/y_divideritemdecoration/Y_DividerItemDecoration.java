/*
 * Asks getDivider for each item's lines, reserves their pixel widths as offsets (top, right,
 * bottom; left stays 0) and in onDraw fills a rectangle in each line's colour just outside the
 * child, moved with its translation. A side counts only when it is set, marked present and at
 * least one pixel wide, and a right line stretches over the top and bottom lines.
 */
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for Y_DividerItemDecoration (com.yanyusong.y_divideritemdecoration, not served here): makes
 * room for and draws, around each item, the lines that getDivider(position) describes.
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Y_DividerItemDecoration(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    public abstract Y_Divider getDivider(int itemPosition);

    private int px(Y_Divider.SideLine line) {
        return line != null && line.isHave ? (int) (line.widthDp * mDensity) : 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        Y_Divider divider = position == RecyclerView.NO_POSITION ? null : getDivider(position);
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, px(divider.topSideLine), px(divider.rightSideLine), px(divider.bottomSideLine));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            Y_Divider divider = position == RecyclerView.NO_POSITION ? null : getDivider(position);
            if (divider == null) {
                continue;
            }
            int left = child.getLeft() + (int) child.getTranslationX();
            int top = child.getTop() + (int) child.getTranslationY();
            int right = child.getRight() + (int) child.getTranslationX();
            int bottom = child.getBottom() + (int) child.getTranslationY();
            Y_Divider.SideLine line = divider.topSideLine;
            if (px(line) > 0) {
                drawLine(c, line, left + line.startPaddingDp * mDensity, top - px(line),
                        right - line.endPaddingDp * mDensity, top);
            }
            line = divider.bottomSideLine;
            if (px(line) > 0) {
                drawLine(c, line, left + line.startPaddingDp * mDensity, bottom,
                        right - line.endPaddingDp * mDensity, bottom + px(line));
            }
            line = divider.rightSideLine;
            if (px(line) > 0) {
                drawLine(c, line, right, top - px(divider.topSideLine) + line.startPaddingDp * mDensity,
                        right + px(line), bottom + px(divider.bottomSideLine) - line.endPaddingDp * mDensity);
            }
        }
    }

    private void drawLine(Canvas c, Y_Divider.SideLine line, float left, float top, float right, float bottom) {
        mPaint.setColor(line.color);
        c.drawRect(left, top, right, bottom, mPaint);
    }
}
