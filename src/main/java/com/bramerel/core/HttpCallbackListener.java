package com.bramerel.core;

/**
 * Callbacks of one HttpHelper request, on the main thread. The RequestInfo is the one the request
 * was sent with.
 */
public interface HttpCallbackListener {

    //statusCode == STATUS_SUCCESS, data is the BaseResponse
    void onSuccess(RequestInfo requestInfo, Object data);

    //statusCode == STATUS_FAIL, data is the BaseResponse
    void onFailure(RequestInfo requestInfo, Object data);

    //the body could not be parsed, or a callback threw
    void onError(RequestInfo requestInfo, String message);

    //no network or a transport error
    void onTimeOut(RequestInfo requestInfo, String message);

    //statusCode == TOKEN_INVALID
    void onTokenInvalid(RequestInfo requestInfo, String message);
}
