package com.bramerel.core;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A POST whose params go as the form body. The token and device number go as the headers
 * "token" and "device_no". The response body is handed on as a String.
 */
public class BaseRequest extends Request<String> {

    //超时时间(毫秒)
    private static final int TIMEOUT_MS = 15000;

    private final Response.Listener<String> listener;
    private Map<String, String> params;
    private String token;
    private String device;

    public BaseRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        // POST is not repeated, so a slow server does not get the same action twice
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        setShouldCache(false);
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDevice() {
        return device;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token == null ? "" : token);
        headers.put("device_no", device == null ? "" : device);
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String result;
        try {
            result = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            result = new String(response.data);
        }
        return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
