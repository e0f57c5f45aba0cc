/*
 * Holds the common server reply: a status code and message, a data object and paging info.
 */
package com.tg.bookreader.model.base;

import com.google.gson.JsonObject;
import com.tg.bookreader.model.bean.Page;

/**
 * Envelope of every server response: {"statusCode", "message", "data": {...}, "page": {...}}.
 */
public class BaseResponse {

    private int statusCode;
    private String message;
    /**
     * Left as a raw Gson JsonObject instead of a typed bean, so whoever reads it decides what
     * shape it has.
     */
    private JsonObject data;
    private Page page;

    /**
     * Only statusCode and message have setters; data and page are read-only here.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JsonObject getData() {
        return data;
    }

    public Page getPage() {
        return page;
    }
}
