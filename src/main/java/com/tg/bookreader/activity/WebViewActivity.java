/*
 * Shows a web page whose URL comes from the "data" intent extra, in a ProgressWebView with
 * JavaScript enabled. From Lollipop on, the WebView also blocks mixed content. MyWebViewClient
 * keeps link navigation inside the same WebView and replaces a failed load with the bundled 404
 * asset page. The HTTP callbacks render the "regRulesTxt" HTML from a successful response, and
 * every other outcome loads the same 404 page.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.customview.ProgressWebView;
import com.tg.bookreader.model.base.BaseResponse;

public class WebViewActivity extends BaseActivity implements HttpCallbackListener {

    private Context mContext;

    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;

    @BindView(R.id.common_head_title)
    TextView tvTitle;

    @BindView(R.id.webview_privacyagree)
    ProgressWebView webView;

    private WebSettings webSettings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacyagree;
    }

    @Override
    protected void init(Bundle savebundle) {
        mContext = this;
        initView();
        getData();
    }

    private void initView() {
        Intent intent = getIntent();
        // The URL is read once at creation; a later intent does not reload it.
        String url = intent.getStringExtra("data");
        tvTitle.setText("详情");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setBlockNetworkImage(false);
        webView.progressbar.setProgress(10);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With NEVER_ALLOW, an https page will not load http sub-resources. The version check
            // is needed because setMixedContentMode exists only from API 21.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //加载链接
        webView.loadUrl(url);
    }

    public void getData() {

    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object o) {
        BaseResponse response = (BaseResponse) o;

        // The HTML is read as a string from the "regRulesTxt" member of the response data.
        String html = response.getData().get("regRulesTxt").getAsString();
        if (html != null) {
            // With a null base URL, the page gets no real origin, so relative links inside the
            // HTML have no base to resolve against.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            webView.loadUrl("file:///android_asset/html/404.html");
        }
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object o) {
        webView.loadUrl("file:///android_asset/html/404.html");
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String s) {
        webView.loadUrl("file:///android_asset/html/404.html");
    }

    @Override
    public void onError(RequestInfo requestInfo, String s) {
        webView.loadUrl("file:///android_asset/html/404.html");
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String s) {
        webView.loadUrl("file:///android_asset/html/404.html");
    }

    /**
     * WebViewClient就是协助WebView处理各种通知、请求事件的辅助类。
     */
    public class MyWebViewClient extends WebViewClient {

        //shouldOverrideUrlLoading : 链接在当前WebView内加载。
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after calling loadUrl here keeps each clicked link in this WebView
            // instead of passing it to another app. A failure is only printed, and true is still
            // returned.
            Log.i(TAG, "-MyWebViewClient->shouldOverrideUrlLoading()--");
            try {
                view.loadUrl(url);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            return true;
        }

        //onPageStarted : 页面开始加载时回调。
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i(TAG, "-MyWebViewClient->onPageStarted()--");
            super.onPageStarted(view, url, favicon);
        }

        //onPageFinished : 页面加载完成后回调。
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i(TAG, "-MyWebViewClient->onPageFinished()--");
            super.onPageFinished(view, url);
        }


        //onReceivedError : 错误回调，加载本地错误页面。
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any load error reported through this callback sends the view to the local 404 asset
            // in place of the failing page.
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.i(TAG, "-MyWebViewClient->onReceivedError()--\n errorCode=" + errorCode + " \ndescription=" + description + " \nfailingUrl=" + failingUrl);
            view.loadUrl("file:///android_asset/html/404.html");
        }

    }
}
