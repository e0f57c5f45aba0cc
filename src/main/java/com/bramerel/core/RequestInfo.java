package com.bramerel.core;

import java.util.Map;

/**
 * What a request carries back to its callbacks: the request code, the refresh status
 * ("REFRESH"/"LOADMORE") and custom data.
 */
public class RequestInfo {

    private int requestCode;
    private String statusRefresh;
    private Map<String, String> custData;

    public RequestInfo(int requestCode) {
        this.requestCode = requestCode;
    }

    public RequestInfo(int requestCode, String statusRefresh) {
        this.requestCode = requestCode;
        this.statusRefresh = statusRefresh;
    }

    public RequestInfo(int requestCode, Map<String, String> custData) {
        this.requestCode = requestCode;
        this.custData = custData;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getStatusRefresh() {
        return statusRefresh;
    }

    public Map<String, String> getCustData() {
        return custData;
    }
}
