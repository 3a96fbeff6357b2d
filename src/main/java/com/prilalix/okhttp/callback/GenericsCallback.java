package com.prilalix.okhttp.callback;

import com.prilalix.okhttp.JsonGenericsSerializator;

import java.lang.reflect.ParameterizedType;

import okhttp3.Call;

/**
 * The outcome of a RequestCall, told on the main thread: the body parsed into T (the type
 * argument the subclass gives), or the failure (transport, non-2xx status, unparsable body).
 */
public abstract class GenericsCallback<T> {
    private final JsonGenericsSerializator serializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    @SuppressWarnings("unchecked")
    public T parse(String body) {
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        return (T) serializator.transform(body, type.getActualTypeArguments()[0]);
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
