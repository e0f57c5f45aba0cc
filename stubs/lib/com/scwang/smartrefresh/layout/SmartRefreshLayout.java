/*
 * Unlike the library, the header here is a plain indeterminate spinner, the content jumps back to
 * its place on release with no rebound animation, and finishRefresh() and finishLoadMore() take no
 * delay and hide the spinner at once. A drag starts a refresh or load-more only if half the
 * finger's travel reaches 60 dp, which is 120 dp of travel. mState lets only one refresh or
 * load-more run until its finish call.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served here): a layout around one
 * content view. Pulling down while the content is at its top starts a refresh, pulling up while it
 * is at its bottom starts a load-more; each shows its spinner and calls its listener, and runs until
 * finishRefresh() / finishLoadMore(). autoRefresh() starts a refresh at once.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private MaterialHeader mRefreshHeader;
    private ProgressBar mLoadMoreFooter;
    private View mContent;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private int mState = STATE_NONE;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    // 拖动方向：1 下拉刷新，-1 上拉加载，0 未拖动
    private int mDragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupViews();
    }

    /**
     * The first child that is not a header is the content; a header missing from the layout is added.
     */
    private void setupViews() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MaterialHeader) {
                mRefreshHeader = (MaterialHeader) child;
            } else if (mContent == null && child != mLoadMoreFooter) {
                mContent = child;
            }
        }
        if (mRefreshHeader == null) {
            mRefreshHeader = new MaterialHeader(getContext());
            addView(mRefreshHeader);
        }
        mRefreshHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mRefreshHeader.setVisibility(GONE);
        mRefreshHeader.bringToFront();
        if (mLoadMoreFooter == null) {
            mLoadMoreFooter = new ProgressBar(getContext());
            mLoadMoreFooter.setVisibility(GONE);
            addView(mLoadMoreFooter, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
    }

    public MaterialHeader getRefreshHeader() {
        if (mRefreshHeader == null) {
            setupViews();
        }
        return mRefreshHeader;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void autoRefresh() {
        if (mEnableRefresh && mState == STATE_NONE) {
            startRefresh();
        }
    }

    @Override
    public void finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            getRefreshHeader().setVisibility(GONE);
        }
    }

    @Override
    public void finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            mLoadMoreFooter.setVisibility(GONE);
        }
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        getRefreshHeader().setVisibility(VISIBLE);
        // 没有监听器时立即结束
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        getRefreshHeader();
        mLoadMoreFooter.setVisibility(VISIBLE);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
    }

    /**
     * Returns the direction a drag of dy may pull in: 1 down (refresh), -1 up (load-more), 0 none.
     */
    private int pullDirection(float dy) {
        if (mState != STATE_NONE || mContent == null || Math.abs(dy) <= mTouchSlop) {
            return 0;
        }
        if (dy > 0 && mEnableRefresh && !mContent.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < 0 && mEnableLoadMore && !mContent.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    mDragDirection = pullDirection(ev.getY() - mDownY);
                }
                break;
            default:
                break;
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    mDragDirection = pullDirection(dy);
                }
                if (mDragDirection != 0 && mContent != null) {
                    // 内容随手指移动一半距离，且不越过起点
                    mContent.setTranslationY(mDragDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = mDragDirection;
                mDragDirection = 0;
                if (mContent != null) {
                    mContent.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy / 2) >= mTriggerDistance) {
                    if (direction > 0 && dy > 0) {
                        startRefresh();
                    } else if (direction < 0 && dy < 0) {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
