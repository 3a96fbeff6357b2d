package com.dev.config.observer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives one device answer, parsed into the type the subclass names (new BaseObserver&lt;Bean&gt;() {...}).
 */
public abstract class BaseObserver<T> {
    public final Type type;

    protected BaseObserver() {
        Type superType = getClass().getGenericSuperclass();
        type = superType instanceof ParameterizedType
                ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
    }

    /** result is false when the device gave no answer; resultObj is then null. */
    public abstract void result(boolean result, T resultObj);
}
