/*
 * Slides the last child left over the first, which is pinned to the right edge, and on release
 * snaps it open or shut; a tap on a closed row is passed on as an item click. This stub ignores
 * the XML attributes it is given, so only a right-edge bottom view swiped leftward works here,
 * unlike the library, which also takes other drag edges and show modes through attributes such as
 * drag_edge and show_mode.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe, not served here): its first child
 * is the bottom view, laid at the right edge, and its last child the surface over it. Swiping the
 * surface left reveals the bottom view; it stays open past half its width, and close() slides it back.
 */
public class SwipeLayout extends FrameLayout {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mStartTranslation;
    private boolean mDragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getSurfaceView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int getBottomWidth() {
        return getChildCount() > 1 ? getChildAt(0).getMeasuredWidth() : 0;
    }

    public void close() {
        View surface = getSurfaceView();
        if (surface != null) {
            surface.animate().translationX(0).setDuration(200).start();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            // 底部视图贴在右侧
            View bottomView = getChildAt(0);
            int width = bottomView.getMeasuredWidth();
            bottomView.layout(right - left - getPaddingRight() - width, getPaddingTop(),
                    right - left - getPaddingRight(), bottom - top - getPaddingBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                View surface = getSurfaceView();
                mStartTranslation = surface == null ? 0 : surface.getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = getSurfaceView();
        if (surface == null) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        int bottomWidth = getBottomWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    surface.setTranslationX(Math.max(-bottomWidth, Math.min(0, mStartTranslation + dx)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    // 点击：打开时先收起，否则当作列表项点击
                    if (surface.getTranslationX() != 0) {
                        close();
                    } else {
                        performItemClick();
                    }
                    return true;
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (-surface.getTranslationX() > bottomWidth / 2f) {
                    surface.animate().translationX(-bottomWidth).setDuration(200).start();
                } else {
                    close();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * A tap on a row of an AdapterView goes on to its item click listener, else to this view's.
     */
    private void performItemClick() {
        ViewParent parent = getParent();
        View row = this;
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) parent;
            int position = adapterView.getPositionForView(row);
            if (position != AdapterView.INVALID_POSITION) {
                adapterView.performItemClick(row, position, adapterView.getItemIdAtPosition(position));
            }
        } else {
            performClick();
        }
    }
}
