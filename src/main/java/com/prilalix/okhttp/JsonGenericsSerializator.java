package com.prilalix.okhttp;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Turns a response body into the callback's type with Gson; a String callback gets the body as is. */
public class JsonGenericsSerializator {
    private final Gson gson = new Gson();

    public Object transform(String response, Type type) {
        return type == String.class ? response : gson.fromJson(response, type);
    }
}
