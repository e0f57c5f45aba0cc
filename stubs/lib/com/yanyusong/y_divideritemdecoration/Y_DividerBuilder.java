/*
 * Chained setters keep one SideLine per side, a later call replacing the earlier one; create()
 * hands all three to Y_Divider, an unset side as null.
 */
package com.yanyusong.y_divideritemdecoration;

import androidx.annotation.ColorInt;

/**
 * Stand-in for Y_DividerItemDecoration's Y_DividerBuilder (not served here): sets the lines of one
 * Y_Divider, side by side.
 */
public class Y_DividerBuilder {

    private Y_Divider.SideLine topSideLine;
    private Y_Divider.SideLine rightSideLine;
    private Y_Divider.SideLine bottomSideLine;

    public Y_DividerBuilder setTopSideLine(boolean isHave, @ColorInt int color, float widthDp,
                                           float startPaddingDp, float endPaddingDp) {
        topSideLine = new Y_Divider.SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_DividerBuilder setRightSideLine(boolean isHave, @ColorInt int color, float widthDp,
                                             float startPaddingDp, float endPaddingDp) {
        rightSideLine = new Y_Divider.SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_DividerBuilder setBottomSideLine(boolean isHave, @ColorInt int color, float widthDp,
                                              float startPaddingDp, float endPaddingDp) {
        bottomSideLine = new Y_Divider.SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_Divider create() {
        return new Y_Divider(topSideLine, rightSideLine, bottomSideLine);
    }
}
