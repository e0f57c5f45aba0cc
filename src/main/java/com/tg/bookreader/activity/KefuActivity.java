/*
 * Fetches a service link from the server and shows it in a ProgressWebView, with a header button
 * that opens the same link in another app through a chooser. init sets up the web view, then
 * requests the link. onSuccess reads serviceLink, appends the user's invite code when logged in,
 * and loads the result. Every failure callback, and any load error that MyWebViewClient receives,
 * loads the bundled 404 page instead. The url field is null until a success arrives, so the header
 * button does nothing before then.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.customview.ProgressWebView;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.util.AppSpUtils;

import java.util.HashMap;

/**
 * @desc： 客服
 */
public class KefuActivity extends BaseActivity implements HttpCallbackListener {
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.common_head_right_tv)
    TextView tvRight;
    @BindView(R.id.webview_privacyagree)
    ProgressWebView webView;

    private Context mContext;
    private WebSettings webSettings;

    /**
     * Null until onSuccess; after that it holds the service link, with the invite code appended
     * for logged-in users.
     */
    private String url;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacyagree;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();
        getData();
    }

    private void initView() {
        tvTitle.setText("客服");
        tvRight.setText("浏览器中打开");

        // Scripts are enabled so the loaded page can run its JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        /**设置不用系统浏览器打开,直接显示在当前Webview */
        webView.setWebViewClient(new MyWebViewClient());
        // Allows images fetched over the network to load.
        webView.getSettings().setBlockNetworkImage(false);
        // Starts the progress bar at 10 so some progress shows before the page reports any.
        webView.progressbar.setProgress(10);

        // setMixedContentMode exists from API 21; compatibility mode lets some insecure
        // subresources load on a secure page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.common_head_right_tv)
    public void common_head_right_tv() {
        // Nothing to open until the link has arrived.
        if (url == null) return;
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // The chooser lets the user pick the app; a failure to start, such as no app handling
            // the link, is caught and only logged.
            startActivity(Intent.createChooser(intent, "在线客服"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(RequestInfo info, Object object) {
        BaseResponse response = (BaseResponse) object;
        // Reads serviceLink as a string from the response data.
        url = response.getData().get("serviceLink").getAsString();
        if (AppSpUtils.isLogin(null, getSupportFragmentManager(), TAG)) {//登录时候 拼接邀请码
            // Appends the code with '&', after any query the link already has, e.g. "...?a=1"
            // becomes "...?a=1&invidecode=CODE".
            url += ("&invidecode=" + AppSpUtils.getUser().getInviteCode());
        }
        if (url != null) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(mContext.getAssets() + "/html/404.html");
        }
    }

    @Override
    public void onFailure(RequestInfo info, Object object) {
        // All four failure callbacks show the same bundled asset page.
        webView.loadUrl("file:///android_asset/html/404.html");
    }

    @Override
    public void onTokenInvalid(RequestInfo info, String message) {
        webView.loadUrl("file:///android_asset/html/404.html");
    }

    @Override
    public void onError(RequestInfo info, String message) {
        webView.loadUrl("file:///android_asset/html/404.html");
    }

    @Override
    public void onTimeOut(RequestInfo info, String message) {
        webView.loadUrl("file:///android_asset/html/404.html");
    }


    public void getData() {
        HashMap<String, String> params = new HashMap<>();
        RequestInfo info = new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT);
        HttpHelper.getInstance(mContext).request(info, Apis.BOOK_KEFU, params, this);
    }


    /**
     * Keeps every navigation inside this WebView and replaces failed loads with the bundled 404
     * page.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, "-MyWebViewClient->shouldOverrideUrlLoading()--");
            try {
                // Loads the requested link in this view and returns true, so links are not handed
                // to another app.
                view.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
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
            Log.i(TAG, "-MyWebViewClient->onReceivedError()--\n" +
                    " errorCode=" + errorCode + " \n" +
                    "description=" + description + " \n" +
                    "failingUrl=" + failingUrl
            );
            // Replaces the failed page with the bundled 404 page.
            view.loadUrl("file:///android_asset/html/404.html");
        }
    }
}
