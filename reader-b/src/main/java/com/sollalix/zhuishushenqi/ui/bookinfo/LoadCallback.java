/*
 * Reports a load outcome: the loaded value on success, and no details on failure.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo;

public interface LoadCallback<T> {

    void onSuccess(T data);

    void onFailure();
}
