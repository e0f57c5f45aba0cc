/*
 * Static JSON helpers over Gson: one shared Gson instance maps text to model classes, while the
 * other methods parse text into a JsonObject tree, pull out the "data" member as text, or read a
 * list of a given element class.
 */
package com.tg.bookreader.model.helper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonTools {
    static Gson gson = new Gson();

    public static <T> T parseModel(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static JsonObject parseJsonObject(String json) {
        if (json == null) {
            // Null input gives an empty object with no members rather than an exception.
            return new JsonObject();
        }
        JsonParser parser = new JsonParser();
        return parser.parse(json).getAsJsonObject();
    }

    public static String parseDataStr(String json) {
        if (json == null) {
            return "";
        }
        JsonParser parser = new JsonParser();
        // toString writes the member back out as JSON text, so an object value such as {"a":1}
        // comes back as that text and a string value keeps its quotes.
        return parser.parse(json).getAsJsonObject().get("data").toString();
    }

    public static <T> List<T> parseJsonArray(String json, Class cls) {
        if (json == null || cls == null || json.equals("")) {
            return new ArrayList<>();
        }
        ParameterizedTypeImpl type = new ParameterizedTypeImpl(cls);
        return new Gson().fromJson(json, type);
    }
}
