package com.sollalix.zhuishushenqi.callback;

import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

/**
 * Answer of an asynchronous request: the parsed result, or the error. Callers report errors
 * through either onError or onFailure and implementations override one of the two; each hands
 * the error to the other when the callback's class implements that one, so the one overridden
 * receives it (and a callback that implements neither ignores the error).
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    default void onError(ErrorInfo errorInfo) {
        if (implemented(this, "onFailure", ErrorInfo.class)) {
            onFailure(errorInfo);
        }
    }

    default void onFailure(ErrorInfo errorInfo) {
        if (implemented(this, "onError", ErrorInfo.class)) {
            onError(errorInfo);
        }
    }

    /** Whether the callback's class itself (not an interface's default) has the method name(param). */
    static boolean implemented(Object callback, String name, Class<?> param) {
        try {
            return !callback.getClass().getMethod(name, param).getDeclaringClass().isInterface();
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
