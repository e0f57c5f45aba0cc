/*
 * A WebView that draws a thin horizontal ProgressBar over its content while a page loads. The bar
 * is a child view positioned with AbsoluteLayout parameters. The WebChromeClient set in the
 * constructor updates it and hides it at 100, and onScrollChanged moves it so it stays at the top
 * edge of the visible area.
 */
package com.tg.bookreader.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.tg.bookreader.R;

public class ProgressWebView extends WebView {

    public ProgressBar progressbar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);

        // Full width, 6 pixels high, placed at x 0, y 0 of the page content.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 6, 0, 0));
        Drawable drawable = context.getResources().getDrawable(
                R.drawable.progressbar_webview);
        progressbar.setProgressDrawable(drawable);

        addView(progressbar);

        // Setting another WebChromeClient later replaces this one, and the bar then stops
        // updating.
        setWebChromeClient(new WebChromeClient());
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
            } else {
                // Shows the bar again for a new load after an earlier one reached 100 and hid it.
                if (progressbar.getVisibility() == GONE)
                    progressbar.setVisibility(VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // l and t are the current scroll offsets, so moving the bar to them keeps it pinned to the
        // top-left of what is on screen.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

}
