/*
 * A download listener that turns the request layer's success and failure calls into whichever
 * names a listener overrides. The default methods call each other in pairs. The reflective check
 * in ResultCallback.implemented guards each hop back.
 */
package com.sollalix.zhuishushenqi.callback;

import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

/**
 * Listener of a file download: bytes done out of the total while it runs, then the end. The request
 * layer reports the end through the ResultCallback methods. The program's download listeners name
 * the two ends in either of two ways, as their bodies show: onSuccess / onFailure (the comic
 * download), or onError(Object) for the written file and onComplete(ErrorInfo) for a failed one,
 * which deletes the partial file (the font download). Each listener overrides one method of each
 * pair; the defaults hand the end to the other one (when the listener's class has it, so a listener
 * with neither never loops).
 */
public interface ProgressCallback extends ResultCallback<Object> {
    void onProgress(long finishedSize, long totalSize);

    /** The download failed (the font download's name for the failure end). */
    default void onComplete(ErrorInfo errorInfo) {
        if (ResultCallback.implemented(this, "onFailure", ErrorInfo.class)) {
            onFailure(errorInfo);
        }
    }

    /** The file is written (the font download's name for the success end). */
    default void onError(Object result) {
        if (ResultCallback.implemented(this, "onSuccess", Object.class)) {
            onSuccess(result);
        }
    }

    @Override
    default void onSuccess(Object result) {
        // The argument is typed Object, so this calls the onError(Object) overload, not
        // onError(ErrorInfo).
        onError(result);
    }

    @Override
    default void onError(ErrorInfo errorInfo) {
        // The request layer's onError(ErrorInfo) and onFailure both reach onComplete, so a
        // listener that overrides onComplete handles every failure.
        onComplete(errorInfo);
    }

    @Override
    default void onFailure(ErrorInfo errorInfo) {
        onComplete(errorInfo);
    }
}
