package com.yy.mobile.rollingtextview.strategy;

/**
 * Stand-in for RollingTextView's Strategy (com.yy.mobile.rollingtextview, not served here): how each
 * character rolls to its new value. NormalAnimation rolls it through the char order from old to new.
 */
public class Strategy {

    private Strategy() {
    }

    public static Strategy NormalAnimation() {
        return new Strategy();
    }
}
