/*
 * Callback for a read operation with three outcomes: success, failure carrying an error message,
 * or cancellation.
 */
package com.ixverix.read.callback;

public interface ReadCallback {
    void onSuccess();

    void onError(String errorMsg);

    void onCancel();
}
