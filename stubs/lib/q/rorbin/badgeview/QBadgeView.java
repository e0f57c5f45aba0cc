/*
 * A rounded red badge with white text, hidden until given a non-zero number; bindTarget puts the
 * target into a new FrameLayout in its old place and pins the badge top-end.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for BadgeView's QBadgeView (q.rorbin.badgeview, not served here): a red badge with a
 * number on the top-right corner of its target. bindTarget wraps the target in a frame that holds
 * both; setBadgeNumber shows the number (0 hides it), hide() hides it.
 */
public class QBadgeView extends TextView {

    public QBadgeView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFE53935);
        background.setCornerRadius(8 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        setVisibility(GONE);
    }

    public void bindTarget(View target) {
        FrameLayout container = new FrameLayout(getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            parent.addView(container, index, params);
        }
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setBadgeNumber(int badgeNumber) {
        setText(badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber));
        setVisibility(badgeNumber == 0 ? GONE : VISIBLE);
    }

    /**
     * The animate flag is ignored: the badge just vanishes at once.
     */
    public void hide(boolean animate) {
        setVisibility(GONE);
    }
}
