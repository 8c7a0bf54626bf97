/*
 * Every method has a default, so an implementer overrides only the pair it needs; onResult and
 * onCancel do nothing visible unless onSuccess or onFailure is overridden.
 */
package com.sollalix.zhuishushenqi.ui.sharebook.callback;

/**
 * Answer of a share-book info request. The sharer calls onResult or onCancel; callers that think in
 * success and failure override onSuccess and onFailure, which those two forward to.
 */
public interface ShareBookCallback {

    default void onResult(Object result) {
        onSuccess(result);
    }

    default void onCancel() {
        onFailure();
    }

    default void onSuccess(Object result) {
    }

    default void onFailure() {
    }
}
