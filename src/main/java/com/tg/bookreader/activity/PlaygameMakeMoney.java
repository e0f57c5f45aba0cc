/*
 * Shows a web page whose URL comes from the "data" intent extra, in a progress web view with
 * JavaScript enabled, reusing the activity_privacyagree layout under the play-game title.
 * MyWebViewClient keeps every link inside the view and replaces a failed load with the error_link
 * page. Both the header back button and the system back key step back through the view's history
 * before finishing.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.customview.ProgressWebView;

public class PlaygameMakeMoney extends BaseActivity {

    @BindView(R.id.webview_privacyagree)
    ProgressWebView webView;
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;

    @BindView(R.id.common_head_title)
    TextView tvTitle;
    private Context mContext;
    private WebSettings webSettings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacyagree;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.title_playgame));

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        String url = getIntent().getStringExtra("data");
        // A missing extra becomes an empty string, so loadUrl never receives null.
        url = url == null ? "" : url;
        webView.loadUrl(url);
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Reached only when no history is left, so the activity closes instead of going back a
            // page.
            finish();
            super.onBackPressed();
        }
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, "-MyWebViewClient->shouldOverrideUrlLoading()--");
            view.loadUrl(url);
            // 如果不需要其他对点击链接事件的处理返回true，否则返回false
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i(TAG, "-MyWebViewClient->onPageStarted()--");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i(TAG, "-MyWebViewClient->onPageFinished()--");
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.i(TAG, "-MyWebViewClient->onReceivedError()--" + "\n errorCode=" + errorCode
                    + " \ndescription=" + description
                    + " \nfailingUrl=" + failingUrl);

            // A failed load is replaced by the page named in the error_link string resource.
            view.loadUrl(getString(R.string.error_link));

        }
    }
}
