package com.sollalix.zhuishushenqi.callback;

import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

/**
 * Listener of a file download: bytes done out of the total while it runs, then onComplete when the
 * file is written, or onError. The request layer reports the end through the ResultCallback
 * methods, which lead here.
 */
public interface ProgressCallback extends ResultCallback<Object> {
    void onProgress(long finishedSize, long totalSize);

    void onComplete(ErrorInfo errorInfo);

    void onError(Object error);

    @Override
    default void onSuccess(Object result) {
        onComplete(null);
    }

    @Override
    default void onError(ErrorInfo errorInfo) {
        onError((Object) errorInfo);
    }

    @Override
    default void onFailure(ErrorInfo errorInfo) {
        onError((Object) errorInfo);
    }
}
