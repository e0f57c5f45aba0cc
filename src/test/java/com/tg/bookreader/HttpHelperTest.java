/*
 * Sends real requests through HttpHelper to StubServer and checks which HttpCallbackListener
 * method fires, and with what. The cases are a JSON success, a JSON failure, an HTML page, a
 * refused connection and an offline device, plus a check of query encoding. send pairs each call
 * with a fresh Answer and waits until a callback sets its kind. field reads private fields by
 * reflection to reach the helper's context and Volley's request queue.
 */
package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.bramerel.api.ApiSDE;
import com.bramerel.api.Apis;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.bramerel.core.RequestQueueHelper;
import com.android.volley.RequestQueue;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import bookserver.StubServer;

/** HttpHelper against the server stand-in: each kind of answer reaches its callback. */
public class HttpHelperTest extends AppTestBase {

    @Test
    public void eachAnswerReachesItsCallback() throws Exception {
        // The book detail request succeeds, and its data holds a news object with the stored
        // title.
        Answer ok = send(Apis.BOOK_DETAIL, params("newsId", "101"));
        assertEquals("success", ok.kind);
        assertEquals(StubServer.store().book("101").title,
                ((BaseResponse) ok.data).getData().getAsJsonObject("news").get("title").getAsString());

        // A wrong verification code yields onFailure carrying the server's message.
        Answer fail = send(Apis.BOOK_LOGIN, params("mobile", "13800000000", "verificationCode", "000000"));
        assertEquals("failure", fail.kind);
        assertEquals("验证码错误", ((BaseResponse) fail.data).getMessage());

        // a book-source page is HTML, not the API's JSON
        Answer html = send(ApiSDE.SERVER_URL + "/site/yuedu/book/101/", null);
        assertEquals("error", html.kind);
        assertEquals("数据异常", html.data);

        // Binding port 0 picks a free port, and closing the socket at once leaves it refusing
        // connections; the helper reports that through onTimeOut.
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        Answer refused = send("http://127.0.0.1:" + closed + "/api/Search/GetHotSearchList", null);
        assertEquals("timeout", refused.kind);
        assertEquals("网络错误，请稍后重试", refused.data);

        // offline: onTimeOut at once and nothing reaches the server
        ConnectivityManager cm = (ConnectivityManager) ((Context) field(helper(), "ctx")).getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        try {
            Answer offline = new Answer();
            helper().request(new RequestInfo(1), Apis.BOOK_LOGIN_CODE, params("mobile", "13800000001"), offline);
            assertEquals("timeout", offline.kind);
            assertEquals("网络不可用，请检查网络设置", offline.data);
            // The sleep and idle give any request that went out time to arrive before the test
            // checks that no SMS code was issued.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(StubServer.lastSmsCode("13800000001"));
        } finally {
            // Restores the saved network info so the rest of the run stays online.
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    @Test
    public void queryValuesKeepTheirAmpersandsAndSpaces() throws Exception {
        // The finished listener records the final URL Volley sent, after the parameters were
        // appended.
        List<String> urls = new ArrayList<>();
        ((RequestQueue) field(RequestQueueHelper.getInstance(RuntimeEnvironment.getApplication(), null), "requestQueue"))
                .addRequestFinishedListener(request -> urls.add(request.getUrl()));
        send(Apis.BOOK_SEARCH_HOT, params("keyword", "灯下&听 雨"));
        // getQueryParameter decodes its value, so getting the raw string back shows the ampersand
        // and the space were encoded rather than splitting the query.
        assertEquals("灯下&听 雨", Uri.parse(urls.get(0)).getQueryParameter("keyword"));
    }

    private static HttpHelper helper() {
        return HttpHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    private static Answer send(String url, Map<String, String> params) {
        // Each call gets a new RequestInfo(1), and the helper blocks until some callback has set
        // kind.
        Answer a = new Answer();
        helper().request(new RequestInfo(1), url, params, a);
        waitUntil(() -> a.kind != null);
        return a;
    }

    private static Map<String, String> params(String... kv) {
        Map<String, String> p = new HashMap<>();
        // Consecutive arguments pair up as key and value; an odd count throws
        // ArrayIndexOutOfBoundsException at the last key.
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class itself, not at its superclasses.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Records which callback answered and with what. */
    private static class Answer implements HttpCallbackListener {
        /**
         * Every callback overwrites both fields, so only the last answer is kept, and kind stays
         * null until one arrives.
         */
        String kind;
        Object data;

        private void set(String kind, Object data) {
            this.kind = kind;
            this.data = data;
        }

        public void onSuccess(RequestInfo requestInfo, Object data) { set("success", data); }

        public void onFailure(RequestInfo requestInfo, Object data) { set("failure", data); }

        public void onError(RequestInfo requestInfo, String message) { set("error", message); }

        public void onTimeOut(RequestInfo requestInfo, String message) { set("timeout", message); }

        public void onTokenInvalid(RequestInfo requestInfo, String message) { set("token", message); }
    }
}
