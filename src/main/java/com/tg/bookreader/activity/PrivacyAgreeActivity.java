/*
 * Shows the privacy agreement in a WebView that has a progress bar. init sets the title and
 * installs MyWebViewClient, then getData asks HttpHelper for the agreement with this activity as
 * the listener. On success, the HTML string under the regRulesTxt key of the response data is
 * rendered directly. A missing or JSON-null value, and each failure, token, error and timeout
 * callback, falls back to the bundled asset html/404.html. MyWebViewClient keeps link navigation
 * inside the same WebView and also switches to that asset when a page load reports an error.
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

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.google.gson.JsonElement;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.customview.ProgressWebView;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;

import java.util.HashMap;

/**
 * des 隐私协议
 */
public class PrivacyAgreeActivity extends BaseActivity implements HttpCallbackListener {

    /**
     * Set to this activity in init and handed to HttpHelper.getInstance, so it is null until init
     * runs.
     */
    private Context mContext;

    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;

    @BindView(R.id.common_head_title)
    TextView tvTitle;

    @BindView(R.id.webview_privacyagree)
    ProgressWebView webView;

    private WebSettings webSettings;

    /**
     * Besides logging, this client sends every followed link back into the same WebView and
     * replaces a failed load with the local error page.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, "-MyWebViewClient->shouldOverrideUrlLoading()--");
            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of passing the link on to another app.
            view.loadUrl(url);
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
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.i(TAG, "-MyWebViewClient->onReceivedError()--" + "\n " + "errorCode=" + errorCode +
                    " \n" + "description=" + description + " \n" + "failingUrl=" + failingUrl);
            // A page error lands on the same asset page that the request failure callbacks use.
            view.loadUrl("file:///android_asset/html/404.html");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacyagree;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        // initView runs first so that the title and MyWebViewClient are in place before the
        // response from getData loads any content.
        initView();
        getData();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.title_private));
        //一初始加载进度条
        webView.setWebViewClient(new MyWebViewClient());
        webView.progressbar.setProgress(10);
    }

    @OnClick(R.id.common_head_left)
    @Override
    public void back() {
        finish();
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object data) {
        // The cast relies on HttpHelper delivering a BaseResponse; Gson's get returns null for an
        // absent regRulesTxt member, and a present JSON null is caught by isJsonNull, so both
        // cases become null here.
        BaseResponse response = (BaseResponse) data;
        JsonElement agreement = response.getData().get("regRulesTxt");
        String resultData = agreement != null && !agreement.isJsonNull() ? agreement.getAsString() : null;
        // A present value is treated as a complete HTML document and loaded as UTF-8 with a null
        // base URL and no history URL.
        if (resultData != null) {
            //有数据请求
            webView.loadDataWithBaseURL(null, resultData, "text/html", "utf-8", null);
        } else {
            webView.loadUrl("file:///android_asset/html/404.html");
        }
    }

    /**
     * The four non-success callbacks all end on the same bundled error page, so once the request
     * finishes the WebView is never left without content from this class.
     */
    @Override
    public void onFailure(RequestInfo requestInfo, Object errorResponse) {
        webView.loadUrl("file:///android_asset/html/404.html");
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String message) {
        webView.loadUrl("file:///android_asset/html/404.html");
    }

    @Override
    public void onError(RequestInfo requestInfo, String error) {
        webView.loadUrl("file:///android_asset/html/404.html");
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String errorCode) {
        webView.loadUrl("file:///android_asset/html/404.html");
    }

    /**
     * Holds no state, so calling it again just re-requests the agreement and re-renders the
     * WebView through the same callbacks.
     */
    public void getData() {
        HashMap<String, String> map = new HashMap<String, String>();
        // The default code tags this call and the empty map sends no parameters; callbacks never
        // check requestInfo, so any response on this listener is treated as the agreement.
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT), Apis.USER_PRIVATE_AGREE, map, this);
    }
}
