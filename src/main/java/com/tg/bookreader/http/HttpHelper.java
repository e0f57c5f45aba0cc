/*
 * Process-wide client that checks connectivity, builds each API request and routes the parsed
 * reply to an HttpCallbackListener. doRequest builds the URL, attaches params, device number and
 * stored token, and enqueues the request on RequestQueueHelper with this helper's SSL socket
 * factory. A reply is parsed into BaseResponse and dispatched by its status code. A token-invalid
 * reply also clears the stored user and posts USER_EXIT on EventBus. Offline requests and
 * transport errors both reach onTimeOut, with different messages.
 */
package com.tg.bookreader.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.bramerel.api.ApiSDE;
import com.bramerel.api.RequestCode;
import com.bramerel.api.ResultCode;
import com.bramerel.core.BaseRequest;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.bramerel.core.RequestQueueHelper;
import com.tg.bookreader.R;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.helper.JsonTools;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.MacUtils;
import com.tg.bookreader.util.https.SSLUtils;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.greenrobot.eventbus.EventBus;

public class HttpHelper {

    /**
     * Holds the first context passed to getInstance; later calls return this same instance and
     * ignore their argument.
     */
    private static HttpHelper instance;
    private Context ctx;
    /**
     * Built once per helper by SSLUtils from the named certificate file, then passed to the
     * request queue on every request.
     */
    private SSLSocketFactory sslSocketFactory = SSLUtils.initSSLSocketFactory("api123987.107017.com.crt");

    private HttpHelper(Context ctx) {
        this.ctx = ctx;
    }

    public static HttpHelper getInstance(Context ctx) {
        if (instance == null) {
            instance = new HttpHelper(ctx);
        }
        return instance;
    }

    /**
     * 請求方法
     *
     * @param requestInfo 請求信息模型
     * @param apiName     api名
     * @param params      参数
     * @param listener    回調
     */
    public void request(RequestInfo requestInfo, String apiName, Map<String, String> params,
                        HttpCallbackListener listener) {
        // No request is queued when offline. The caller gets onTimeOut with the net_nowork text,
        // the same callback used for transport errors.
        if (!isNetworkAvailable()) {
            listener.onTimeOut(requestInfo, ctx.getString(R.string.net_nowork));
            return;
        }
        doRequest(requestInfo, apiName, params, listener);
    }

    /**
     * 開始請求
     *
     * @param requestInfo 請求信息模型
     * @param apiName     api名
     * @param params      参数
     * @param listener    回調
     */

    private void doRequest(final RequestInfo requestInfo, final String apiName, final Map<String, String> params, final HttpCallbackListener listener) {
        String url;
        // the read-time and book-sync requests keep the bare URL without query parameters
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_BOOK_READTIME || requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_SYNCBOOK) {
            url = apiName;
        } else {
            // Example: apiName "book/list" with {page=2} becomes
            // "book/list?page=2&currentMillions=<now in ms>".
            url = apiName + "?" + initGetUrl(params);
        }
        BaseRequest request = new BaseRequest(url, result -> {
            BaseResponse baseResponse;
            // Any exception in this block is caught below and reported as onError with
            // str_data_error. That includes a parse failure and an exception thrown by a
            // listener's own onSuccess or onFailure.
            try {
                baseResponse = JsonTools.parseModel(result.toString(), BaseResponse.class);
                if (ApiSDE.DEV_TYPE != ApiSDE.RELEASE_TYPE)
                    Log.d("response:", result.toString());
                if (baseResponse.getStatusCode() == ResultCode.STATUS_SUCCESS) {
                    listener.onSuccess(requestInfo, baseResponse);
                } else if (baseResponse.getStatusCode() == ResultCode.TOKEN_INVALID) {
                    //Token失效
                    AppSpUtils.clearUser();
                    EventBus.getDefault().post(new MessageEvent(MessageTag.USER_EXIT));
                    listener.onTokenInvalid(requestInfo, ctx.getString(R.string.str_tokeninvalid));
                } else if (baseResponse.getStatusCode() == ResultCode.STATUS_FAIL) {
                    listener.onFailure(requestInfo, baseResponse);
                }
            } catch (Exception e) {
                listener.onError(requestInfo, ctx.getString(R.string.str_data_error));
                e.printStackTrace();
            }
        }, error -> {
            // The null checks only pick a log message. Every failure ends in onTimeOut with
            // net_error.
            if (error != null) {
                if (error.networkResponse != null) {
                    Log.e("response:" + "CODE" + error.networkResponse.statusCode, error.networkResponse.toString());
                } else {
                    Log.e("response:", "networkResponse == null");
                }
            } else {
                Log.e("response:", "error == null");
            }

            String errTips = ctx.getString(R.string.net_error);
            listener.onTimeOut(requestInfo, errTips);
        });
        // Parameters are set on the request even when they are also encoded into the URL.
        request.setParams(params);
        request.setDevice(MacUtils.getUniqueDeviceNum(ctx));
        request.setToken(AppSpUtils.getUser().getToken());
        RequestQueueHelper.getInstance(ctx, sslSocketFactory).add(request);
        // The token is masked in the debug log; the device number is printed as is.
        if (ApiSDE.DEV_TYPE != ApiSDE.RELEASE_TYPE)
            Log.d("request:", url + "&" + "token=***" + "&" + "device_no=" + request.getDevice());

    }


    /**
     * Returns true only when an active network exists and is in CONNECTED state. A missing
     * ConnectivityManager or no active network gives false.
     */
    public boolean isNetworkAvailable() {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Joins entries as key=value& with URL-encoded values, and always ends with a millisecond
     * timestamp. For example, {page=2} gives "page=2&currentMillions=1700000000000", so each call
     * produces a distinct URL.
     */
    private String initGetUrl(Map<String, String> params) {
        String url = "";
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Keys are appended without encoding. A null value becomes the text "null" through
                // String.valueOf. Order follows the map's iteration order.
                url = url + entry.getKey() + "=" + Uri.encode(String.valueOf(entry.getValue())) + "&";
            }
        }
        url = url + "currentMillions=" + String.valueOf(System.currentTimeMillis());
        return url;
    }

}
