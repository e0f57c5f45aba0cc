package com.yy.mobile.rollingtextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.TextView;

import com.yy.mobile.rollingtextview.strategy.Strategy;

/**
 * Stand-in for RollingTextView (com.yy.mobile.rollingtextview, not served here): a TextView whose
 * setText(String) rolls each character that is in a char order (addCharOrder) from its old value to
 * the new one over the animation duration, and then shows the new text.
 */
public class RollingTextView extends TextView {

    private final StringBuilder mCharOrder = new StringBuilder();
    private long mAnimationDuration = 750;
    private Interpolator mInterpolator;
    private Strategy mCharStrategy = Strategy.NormalAnimation();
    private ValueAnimator mAnimator;
    private String mTargetText = "";

    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationDuration(long duration) {
        mAnimationDuration = duration;
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void setCharStrategy(Strategy strategy) {
        mCharStrategy = strategy;
    }

    public void addCharOrder(String orderList) {
        mCharOrder.append(orderList);
    }

    public void setText(String text) {
        final String from = mTargetText;
        final String to = text == null ? "" : text;
        mTargetText = to;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mCharStrategy == null || mAnimationDuration <= 0 || mCharOrder.length() == 0) {
            super.setText(to);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mAnimationDuration);
        if (mInterpolator != null) {
            mAnimator.setInterpolator(mInterpolator);
        }
        mAnimator.addUpdateListener(animation -> super.setText(frame(from, to, animation.getAnimatedFraction())));
        mAnimator.start();
    }

    /**
     * The text at the given fraction: characters aligned from the right, each one in the char order
     * moved that far from its old position to its new one.
     */
    private String frame(String from, String to, float fraction) {
        if (fraction >= 1f) {
            return to;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < to.length(); i++) {
            int fromIndex = from.length() - to.length() + i;
            char target = to.charAt(i);
            int end = mCharOrder.indexOf(String.valueOf(target));
            int start = fromIndex >= 0 ? mCharOrder.indexOf(String.valueOf(from.charAt(fromIndex))) : 0;
            if (end < 0 || start < 0) {
                sb.append(target);
            } else {
                sb.append(mCharOrder.charAt(Math.round(start + (end - start) * fraction)));
            }
        }
        return sb.toString();
    }
}
