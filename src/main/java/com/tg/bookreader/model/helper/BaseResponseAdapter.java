/*
 * Gson adapter that lets BaseResponse be registered for both reading and writing; reading yields a
 * fresh default BaseResponse without taking any values from the JSON, and writing yields null.
 */
package com.tg.bookreader.model.helper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.tg.bookreader.model.base.BaseResponse;

import java.lang.reflect.Type;

public class BaseResponseAdapter implements JsonSerializer<BaseResponse>, JsonDeserializer<BaseResponse> {
    @Override
    public BaseResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        BaseResponse baseResponse  = new BaseResponse();
        // The returned object is discarded; the call only makes Gson throw if the element is not a
        // JSON object.
        json.getAsJsonObject();
        return baseResponse;
    }

    @Override
    public JsonElement serialize(BaseResponse src, Type typeOfSrc, JsonSerializationContext context) {
        return null;
    }
}
