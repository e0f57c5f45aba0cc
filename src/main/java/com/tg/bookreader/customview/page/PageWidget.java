/*
 * Turns book pages inside a custom View. It owns three screen-sized bitmaps (current, next and
 * previous) that the TouchListener fills and the active AnimationProvider draws. onTouchEvent
 * sorts each gesture into a tap or a left or right drag. On release the drag either completes
 * through goNextPage or goPrePage, or springs back through cancel; button-driven turns go through
 * initializationAnimation instead. The Scroller drives each animation: computeScroll feeds its
 * position to the provider as the touch point and, at the end, asks the listener for the pending
 * page if isNeedGet is set. isRuning chooses animated or static drawing, and event records the
 * kind of turn so that fetch goes the right way.
 */
package com.tg.bookreader.customview.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.tg.bookreader.animation.pagemodel.AnimationProvider;
import com.tg.bookreader.animation.pagemodel.CoverAnimation;
import com.tg.bookreader.animation.pagemodel.NoneAnimation;
import com.tg.bookreader.animation.pagemodel.PageAnimation;
import com.tg.bookreader.animation.pagemodel.SimulationAnimation;
import com.tg.bookreader.animation.pagemodel.SlideAnimation;
import com.tg.bookreader.domain.PageModel;
import com.tg.bookreader.domain.PageTurStatus;
import com.tg.bookreader.interfaces.TouchListener;
import com.tg.bookreader.util.DisplayUtils;

public class PageWidget extends View {
    private static final String TAG = "BookPageWidget";

    private int mScreenWidth = 0; // 屏幕宽
    private int mScreenHeight = 0; // 屏幕高
    /**
     * This is the distance in pixels the finger must travel past downX before a released drag
     * counts as a completed turn. It is set from 40dp in the constructor.
     */
    private int minMove;
    private int downX = 0;
    private int downY = 0;
    /**
     * Becomes NEXT or PRE when nextPage() or prePage() returns true during a drag. In that case
     * ACTION_UP calls getNext(true) or getPre(true) and no animation runs.
     */
    private PageTurStatus turnStatus;
    private boolean isMove = false;
    private Boolean isRuning = false;
    /**
     * Equals downX minus x, taken at the move that first passes the touch slop. A positive value
     * means the finger moved left and selects the next page. For example, downX 600 and x 560 give
     * 40, which means next.
     */
    private int direction = 0;

    /**
     * Set by loadNextPage/loadPrePage, or forced to true by the chapter methods. It is cleared
     * when computeScroll or finishTurn performs the fetch, so each turn fetches at most once.
     */
    private boolean isNeedGet; // 同步是否获取下一页
    /**
     * Holds "pre", "next", "preC" or "nextC". Only "pre" and "preC" lead to getPre; any other
     * value leads to getNext.
     */
    private String event; // 动画变量

    /**
     * Every provider built in this class receives these same three bitmap objects, so changing the
     * page mode keeps their contents.
     */
    Bitmap mCurPageBitmap = null; // 当前页的Bitmap
    Bitmap mNextPageBitmap = null;
    Bitmap mPrePageBitmap = null;// 上一页的Bitmap

    /**
     * Used both to erase the bitmaps in initPage and to fill the canvas in onDraw. setBgColor
     * changes only the onDraw fill, not the bitmaps that were already erased.
     */
    private int mBgColor = 0xFFCEC29C;

    private boolean isCanClick = true;

    private TouchListener mTouchListener;

    private PageAnimation mPageAnim;// 动画类

    Scroller mScroller; // 滚动类
    private AnimationProvider mAnimationProvider;

    private Context mContext;

    public PageWidget(Context context) {
        this(context, null);
    }

    public PageWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        minMove = DisplayUtils.dp2px(mContext, 40f);
        // initPage must run before the provider is built, because the provider's constructor
        // receives the bitmaps and the screen size, which are still null and 0 until then.
        initPage();
        mScroller = new Scroller(getContext(), new LinearInterpolator());
        mAnimationProvider = new SimulationAnimation(mCurPageBitmap, mNextPageBitmap, mPrePageBitmap, mScreenWidth, mScreenHeight);
    }

    private void initPage() {
        Point screenRealWH = DisplayUtils.getScreenRealWH(mContext);
        mScreenWidth = screenRealWH.x;
        mScreenHeight = screenRealWH.y;
        // RGB_565 uses 2 bytes per pixel and has no alpha. On a 1080x1920 screen each bitmap takes
        // 1080*1920*2 = 4,147,200 bytes, about 4 MB, and there are three of them.
        mCurPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.RGB_565);
        mNextPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.RGB_565);
        mPrePageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.RGB_565);
        mCurPageBitmap.eraseColor(mBgColor);
        mNextPageBitmap.eraseColor(mBgColor);
        mPrePageBitmap.eraseColor(mBgColor);
    }

    /**
     * 设置翻页的效果
     */
    public void setPageMode(PageModel pageMode) {
        // Each call creates a fresh provider, so any start or touch point set on the previous one
        // is lost. An unlisted mode falls back to the simulation effect.
        switch (pageMode) {
            case SIMULATION:
                mAnimationProvider = new SimulationAnimation(mCurPageBitmap, mNextPageBitmap, mPrePageBitmap, mScreenWidth, mScreenHeight);
                break;
            case COVER:
                mAnimationProvider = new CoverAnimation(mCurPageBitmap, mNextPageBitmap, mPrePageBitmap, mScreenWidth, mScreenHeight);
                break;
            case SLIDE:
                mAnimationProvider = new SlideAnimation(mCurPageBitmap, mNextPageBitmap, mPrePageBitmap, mScreenWidth, mScreenHeight);
                break;
            case NONE:
                mAnimationProvider = new NoneAnimation(mCurPageBitmap, mNextPageBitmap, mPrePageBitmap, mScreenWidth, mScreenHeight);
                break;
            default:
                mAnimationProvider = new SimulationAnimation(mCurPageBitmap, mNextPageBitmap, mPrePageBitmap, mScreenWidth, mScreenHeight);
        }
    }

    public Bitmap getCurPage() {
        return mCurPageBitmap;
    }

    public Bitmap getNextPage() {
        return mNextPageBitmap;
    }

    public Bitmap getPrePage() {
        return mPrePageBitmap;
    }

    public void setBgColor(int color) {
        this.mBgColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(mBgColor);
        // While isRuning is true the provider draws from its current touch point. Otherwise it
        // draws the resting page, with event passed along.
        if (isRuning) {
            mAnimationProvider.drawMove(canvas);
        } else {
            Log.e("CoverAnimation", "静态绘制");
            mAnimationProvider.drawStatic(canvas, isRuning, event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (mPageAnim != null) {
            mPageAnim.onTouchEvent(event);
        }
        // When clicks are disabled, every event is consumed without being handled. The mPageAnim
        // forwarding above it still runs.
        if (!isCanClick) {
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The touch point is updated for every action, including down and up, before the action is
        // examined.
        mAnimationProvider.setTouchPoint(x, y);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downY = (int) event.getY();
            isMove = false;
            direction = 0;
            turnStatus = PageTurStatus.DEFAULT;
            mAnimationProvider.setStartPoint(downX, downY);
            // A new touch snaps any running turn to its end, and finishTurn then performs the
            // fetch that turn still owed.
            abortAnimation();
            finishTurn();
            Log.e("BookPageWidget", "ACTION_DOWN");
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            final ViewConfiguration configuration = ViewConfiguration.get(PageWidget.this.getContext());
            final int mTouchSlop = configuration.getScaledTouchSlop();
            // direction is fixed only once, when the slop is first passed. If the finger later
            // reverses, the turn direction does not change.
            if (!isMove) {
                isMove = Math.abs(downX - x) > mTouchSlop;
                direction = downX - (int) event.getX();
            }
            if (isMove) {
                if (direction > 0) {
                    // When nextPage() returns true, the widget skips animating and only records
                    // NEXT for ACTION_UP. When it returns false, the drag animates toward the next
                    // page.
                    if(mTouchListener.nextPage()){
                        turnStatus = PageTurStatus.NEXT;
                        return true;
                    } else {
                        mAnimationProvider.setDirection(AnimationProvider.Direction.next);
                    }
                } else {
                    if(mTouchListener.prePage()){
                        turnStatus = PageTurStatus.PRE;
                        return true;
                    }else {
                        mAnimationProvider.setDirection(AnimationProvider.Direction.pre);
                    }
                }
                // Setting isRuning here makes onDraw follow the finger for the rest of the drag.
                isRuning = true;
                postInvalidate();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!isCanClick) {
                return true;
            }
            if (turnStatus == PageTurStatus.PRE) {
                Log.d(TAG, "ACTION_UP_获取上一页");
                mTouchListener.getPre(true);
                return true;
            } else if (turnStatus == PageTurStatus.NEXT) {
                Log.d(TAG, "ACTION_UP_获取下一页");
                mTouchListener.getNext(true);
                return true;
            }
            Log.e("BookPageWidget", "ACTION_UP");
            // A gesture that never passed the slop is a tap and is passed to center with the down
            // position.
            if (!isMove) {
                mTouchListener.center(downX, downY);
            } else if (direction > 0) {
                // The turn completes only if the finger ends more than minMove left of where it
                // went down. With minMove at 120px and downX at 600, release must be below 480;
                // otherwise the page springs back.
                if (event.getX() < downX - minMove) {
                    goNextPage();
                } else {
                    cancel(AnimationProvider.Direction.next);
                }
            } else {
                if (event.getX() > downX + minMove) {
                    goPrePage();

                } else {
                    cancel(AnimationProvider.Direction.pre);
                }
            }
            isMove = false;
            // downX is moved to the release point, and isMove is cleared so no drag state carries
            // over.
            downX = (int) event.getX();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true only while the Scroller still has frames, so this body
        // does nothing between animations.
        if (mScroller.computeScrollOffset()) {
            // Scroller ticks are ignored once finishTurn has cleared isRuning.
            if (!isRuning) {
                return;
            }
            float x = mScroller.getCurrX();
            float y = mScroller.getCurrY();
            mAnimationProvider.setTouchPoint(x, y);
            // The fetch runs when the Scroller reaches its final position. isRuning stays true
            // afterwards, so drawMove keeps being used until finishTurn clears it on the next
            // ACTION_DOWN.
            if (mScroller.getFinalX() == x && mScroller.getFinalY() == y) {
                Log.e(TAG, "结束");
                if (isNeedGet) {
                    if (event.equals("pre") || event.equals("preC")) {
                        Log.e(TAG, "去拿上一章");
                        mTouchListener.getPre(false);
                        isNeedGet = false;
                    } else {
                        mTouchListener.getNext(false);
                        Log.e(TAG, "去拿下一章");
                        isNeedGet = false;
                    }
                }
            }
            // Each tick requests another draw, and that draw calls computeScroll again, which
            // keeps the animation going.
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * Animates the page back toward where the drag began. event and isNeedGet are left unchanged,
     * so no fetch is scheduled.
     */
    public void cancel(AnimationProvider.Direction mDirection) {
        mAnimationProvider.setCancel(true);
        mAnimationProvider.setDirection(mDirection);
        mAnimationProvider.startAnimation(mScroller);
    }

    /**
     * 通过事件进行翻页
     */
    public void goPrePage() {
        // The listener's answer is stored and the fetch is put off until the animation ends,
        // either in computeScroll or in finishTurn.
        isNeedGet = mTouchListener.loadPrePage();
        mAnimationProvider.setCancel(false);
        mAnimationProvider.setDirection(AnimationProvider.Direction.pre);
        mAnimationProvider.startAnimation(mScroller);
        event = "pre";
        isRuning = true;
    }
    public void goNextPage() {
        isNeedGet = mTouchListener.loadNextPage();
        mAnimationProvider.setCancel(false);
        mAnimationProvider.setDirection(AnimationProvider.Direction.next);
        mAnimationProvider.startAnimation(mScroller);
        event = "next";
        isRuning = true;
    }

    // 点击触发翻页
    public void autoPrePage() {
        // 先把 之前的恢复成 点击时的状态
        mTouchListener.currentPage();
        // 判断上一页是否可以拿得到
        isNeedGet = mTouchListener.loadPrePage();
        // 初始化动画
        initializationAnimation(AnimationProvider.Direction.pre, "pre");
    }


    // 点击触发翻页
    public void autoNextPage() {

        //先把之前的恢复成点击时的状态
        mTouchListener.currentPage();

        //判断下一页是否可以拿到
        isNeedGet = mTouchListener.loadNextPage();

        //初始化动画
        initializationAnimation(AnimationProvider.Direction.next, "next");
    }


    /**
     * 加载下一章
     */
    public void autoNextChapter() {
        // The page is first restored through currentPage. isNeedGet is then forced true, so
        // whenever the animation finishes a getNext(false) call always follows the chapter load.
        mTouchListener.currentPage();

        // 同步的章节，未拿章节
        isNeedGet = true;

        // 加载下一章
        mTouchListener.loadNextChapter();

        initializationAnimation(AnimationProvider.Direction.next, "nextC");
    }

    /**
     * 加载上一章
     */
    public void autoPreChapter() {
        mTouchListener.currentPage();

        // 同步的章节，未拿章节
        isNeedGet = true;

        // 加载上一章
        mTouchListener.loadPreChapter();

        initializationAnimation(AnimationProvider.Direction.pre, "preC");
    }

    /**
     * 开启动画
     *
     * @param flag    方向
     * @param cmd     cmd
     */
    private void initializationAnimation(AnimationProvider.Direction flag, String cmd) {

        // Simulates a drag from fixed points. On a 1080x1920 screen a next turn starts at
        // (216,960) with its touch point at (540,960), and a previous turn starts at (0,960) with
        // its touch point at (216,960).
        int x = DisplayUtils.getScreenWidthPixels(mContext);
        int y = DisplayUtils.getScreenHeightPixels(mContext);
        if (flag == AnimationProvider.Direction.next) {
            mAnimationProvider.setStartPoint(x / 5, y / 2);
            // abortAnimation moves the touch point to the old scroll's end, so the touch point has
            // to be set after it, or the new animation would start from that stale position.
            abortAnimation();
            mAnimationProvider.setTouchPoint(x / 2, y / 2);
        } else {
            mAnimationProvider.setStartPoint(0, y / 2);
            abortAnimation();
            mAnimationProvider.setTouchPoint(x / 5, y / 2);
        }

        mAnimationProvider.setCancel(false);
        mAnimationProvider.setDirection(flag);
        mAnimationProvider.startAnimation(mScroller);
        event = cmd;
        isRuning = true;
    }

    /**
     * 终止动画
     */
    public void abortAnimation() {
        // This runs only while a scroll is still in progress. It jumps the touch point to the
        // scroll's end and redraws, but leaves isRuning as it was.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            mAnimationProvider.setTouchPoint(mScroller.getFinalX(), mScroller.getFinalY());
            postInvalidate();
        }
    }

    // 执行行为
    private void finishTurn() {
        // The listener first restores the current page. If a turn was running, isRuning is then
        // cleared, and computeScroll ignores ticks from then on, so the fetch owed by that turn
        // happens here exactly once.
        mTouchListener.currentPage();

        if (isRuning) {//判断动画是否在执行或没执行完

            isRuning = false;

            //判断是否需要同步章节
            if (isNeedGet) {

                if (event.equals("pre") || event.equals("preC")) {

                    mTouchListener.getPre(false);

                    isNeedGet = false;

                } else {

                    mTouchListener.getNext(false);

                    isNeedGet = false;

                }

            }
        }
    }

    public void setTouchListener(TouchListener mTouchListener) {
        this.mTouchListener = mTouchListener;
    }

    public Boolean getRuning() {
        return isRuning;
    }

    /**
     * With false, onTouchEvent consumes every event and does nothing else, so no turn, tap or
     * fetch is triggered.
     */
    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }

    public int getmScreenWidth() {
        return mScreenWidth;
    }

    /**
     * Only the field changes here. The bitmaps and the provider keep the size that was measured at
     * construction.
     */
    public void setmScreenWidth(int mScreenWidth) {
        this.mScreenWidth = mScreenWidth;
    }

    public int getmScreenHeight() {
        return mScreenHeight;
    }

    public void setmScreenHeight(int mScreenHeight) {
        this.mScreenHeight = mScreenHeight;
    }
}
