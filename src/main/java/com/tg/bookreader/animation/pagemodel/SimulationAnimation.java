/*
 * Draws the curl page turn from the current, next and previous page bitmaps held by
 * AnimationProvider, reading the touch point, the drag start, the screen size and the direction
 * from it. drawMove picks the page corner and a fold touch point. drawFold then splits the page
 * along their perpendicular bisector: the flat part shows the upper page, the corner part shows
 * the lower page, and the upper page, mirrored across the fold, is drawn over it as the flap.
 * startAnimation gives the Scroller the distance from the touch point to a finished or a cancelled
 * end position.
 */
package com.tg.bookreader.animation.pagemodel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.widget.Scroller;

/**
 * 仿真翻页：页角沿折线翻起，折线是页角和触点连线的中垂线。
 * The turned flap shows the page's back (its mirror image, lightened); the page below shows
 * through where the corner has left.
 */
public class SimulationAnimation extends AnimationProvider {

    /**
     * Scratch objects reused on every frame; drawMove sets mCorner and mFoldTouch, and drawFold
     * reads them.
     */
    private final Matrix mFoldMatrix = new Matrix();
    private final float[] mMatrixValues = new float[9];
    private final PointF mCorner = new PointF();
    private final PointF mFoldTouch = new PointF();

    public SimulationAnimation(Bitmap curPageBitmap, Bitmap nextPageBitmap, Bitmap prePageBitmap, int screenWidth, int screenHeight) {
        super(curPageBitmap, nextPageBitmap, prePageBitmap, screenWidth, screenHeight);
    }

    @Override
    public void drawMove(Canvas canvas) {
        // The corner is the right one nearer the start of the drag; a drag from the middle third
        // folds along a vertical line.
        mCorner.x = mScreenWidth;
        // A drag that starts in the top third uses the top-right corner; every other drag, middle
        // ones included, uses the bottom-right corner.
        mCorner.y = myStartY < mScreenHeight / 3f ? 0 : mScreenHeight;
        if (getDirection().equals(Direction.next)) {
            mFoldTouch.x = mTouch.x;
            // For a middle drag the touch y is pinned to the corner's y. The bisector of two
            // points at the same height is vertical, so the fold line is vertical.
            mFoldTouch.y = isMiddle() ? mCorner.y : mTouch.y;
            drawFold(canvas, mCurPageBitmap, mNextPageBitmap);
        } else {
            // 上一页从左边翻回：拖动距离 0..宽度 对应折线从左边走到右边
            float drag = Math.max(0, mTouch.x - myStartX);
            // With a width of 1080: a drag of 0 puts the touch at -1080, so the fold is at x=0. A
            // drag of 540 gives 0 and a fold at 540. A drag of 1080 gives 1080, the corner itself,
            // so drawFold draws the previous page flat.
            mFoldTouch.x = 2 * drag - mScreenWidth;
            mFoldTouch.y = mCorner.y;
            drawFold(canvas, mPrePageBitmap, mCurPageBitmap);
        }
    }

    private boolean isMiddle() {
        // The test is strict, so a start exactly on a third boundary is not middle.
        return myStartY > mScreenHeight / 3f && myStartY < mScreenHeight * 2 / 3f;
    }

    /**
     * Draws top folded at the perpendicular bisector of touch and corner, with under beneath.
     */
    private void drawFold(Canvas canvas, Bitmap top, Bitmap under) {
        float nx = mCorner.x - mFoldTouch.x;
        float ny = mCorner.y - mFoldTouch.y;
        float len = (float) Math.hypot(nx, ny);
        // When the touch is within a pixel of the corner there is no fold, and normalising would
        // divide by nearly zero, so the page is drawn flat.
        if (len < 1) {
            canvas.drawBitmap(top, 0, 0, null);
            return;
        }
        // (nx, ny) becomes the unit normal of the fold line, pointing from the touch toward the
        // corner. (mx, my) is the midpoint, which lies on the line.
        nx /= len;
        ny /= len;
        float mx = (mCorner.x + mFoldTouch.x) / 2;
        float my = (mCorner.y + mFoldTouch.y) / 2;

        // 1.未翻起的部分
        canvas.save();
        // The negated normal selects the side that holds the touch point, which is the part of the
        // page still lying flat.
        canvas.clipPath(halfPage(mx, my, -nx, -ny));
        canvas.drawBitmap(top, 0, 0, null);
        canvas.restore();

        // 2.翻起后露出的下一页
        Path cornerPath = halfPage(mx, my, nx, ny);
        canvas.save();
        canvas.clipPath(cornerPath);
        canvas.drawBitmap(under, 0, 0, null);
        canvas.restore();

        // 3.翻过来的页背：页角部分按折线镜像
        float d = 2 * (mx * nx + my * ny);
        // Reflection across the line n·p = n·m is p' = p - 2(n·p)n + 2(n·m)n. Its linear part is I
        // - 2nnᵀ and its offset is d·n with d = 2(n·m).
        mMatrixValues[0] = 1 - 2 * nx * nx;
        mMatrixValues[1] = -2 * nx * ny;
        mMatrixValues[2] = d * nx;
        mMatrixValues[3] = -2 * nx * ny;
        mMatrixValues[4] = 1 - 2 * ny * ny;
        mMatrixValues[5] = d * ny;
        mMatrixValues[6] = 0;
        mMatrixValues[7] = 0;
        mMatrixValues[8] = 1;
        mFoldMatrix.setValues(mMatrixValues);
        // The corner region is reflected to where the flap lands and clipped before concat, so the
        // clip stays in page coordinates. concat then mirrors the page bitmap into that region,
        // which shows the corner's back.
        cornerPath.transform(mFoldMatrix);
        canvas.save();
        canvas.clipPath(cornerPath);
        canvas.concat(mFoldMatrix);
        canvas.drawBitmap(top, 0, 0, null);
        // Half-transparent white over the flap lightens it, so it reads as the back of the page.
        canvas.drawColor(0x88FFFFFF);
        canvas.restore();
    }

    /**
     * The part of the page where (p - m)·n >= 0, as a clip path.
     */
    private Path halfPage(float mx, float my, float nx, float ny) {
        float[] xs = {0, mScreenWidth, mScreenWidth, 0};
        float[] ys = {0, 0, mScreenHeight, mScreenHeight};
        Path path = new Path();
        boolean first = true;
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            // si and sj are the signed distances of this rectangle corner and the next one from
            // the fold line, measured along the normal.
            float si = (xs[i] - mx) * nx + (ys[i] - my) * ny;
            float sj = (xs[j] - mx) * nx + (ys[j] - my) * ny;
            // Rectangle corners on the kept side become path vertices, visited in clockwise order.
            if (si >= 0) {
                first = lineTo(path, first, xs[i], ys[i]);
            }
            // An edge whose ends lie on different sides crosses the line, and t says where along
            // it: si=3 and sj=-1 give t=0.75.
            if ((si < 0) != (sj < 0)) {
                float t = si / (si - sj);
                first = lineTo(path, first, xs[i] + t * (xs[j] - xs[i]), ys[i] + t * (ys[j] - ys[i]));
            }
        }
        // If no corner lies on the kept side, the path stays empty and clipping to it hides
        // everything.
        path.close();
        return path;
    }

    private boolean lineTo(Path path, boolean first, float x, float y) {
        if (first) {
            path.moveTo(x, y);
        } else {
            path.lineTo(x, y);
        }
        // Returns false every time, so the caller's first flag switches off after the first point.
        return false;
    }

    @Override
    public void drawStatic(Canvas canvas, boolean firstPage, String action) {
        // At rest the current page is drawn whole.
        canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
    }

    @Override
    public void startAnimation(Scroller scroller) {
        int dx;
        int dy = 0;
        if (getDirection().equals(Direction.next)) {
            // 翻完：触点移到左边一屏外，页角完全翻过；取消：回到页角
            float cornerY = myStartY < mScreenHeight / 3f ? 0 : mScreenHeight;
            // With a width of 1080 and the touch at x=600, cancelling scrolls +480 back to the
            // right edge. Finishing scrolls -1680 to x=-1080, where the fold sits at x=0 and the
            // page is fully turned.
            dx = getCancel() ? (int) (mScreenWidth - mTouch.x) : (int) (-mScreenWidth - mTouch.x);
            // Middle drags leave y alone because their fold is vertical anyway. Other drags move
            // the touch to the corner's height.
            dy = isMiddle() ? 0 : (int) (cornerY - mTouch.y);
        } else {
            // 翻完：拖动距离到一屏宽；取消：回到起点
            dx = getCancel() ? (int) (myStartX - mTouch.x) : (int) (myStartX + mScreenWidth - mTouch.x);
        }
        // The Scroller moves from the current touch by (dx, dy) over 400 ms. For a previous-page
        // turn dy stays 0 because drawMove ignores touch y there. Finishing that turn ends at a
        // drag of one screen width, where drawFold shows the previous page flat.
        scroller.startScroll((int) mTouch.x, (int) mTouch.y, dx, dy, 400);
    }
}
