package com.sollalix.zhuishushenqi.callback;

import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

/**
 * Answer of an asynchronous request: the parsed result, or the error. Callers report errors
 * through either onError or onFailure and implementations override one of the two; each
 * hands the error to the other, so the one overridden receives it.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    default void onError(ErrorInfo errorInfo) {
        onFailure(errorInfo);
    }

    default void onFailure(ErrorInfo errorInfo) {
        onError(errorInfo);
    }
}
