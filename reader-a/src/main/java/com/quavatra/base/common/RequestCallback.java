/*
 * Callback for a PicDownloader's outcome: success with a result, or error with the exception.
 */
package com.quavatra.base.common;

import com.quavatra.base.util.PicDownloader;

public interface RequestCallback {
    public void onSuccess(PicDownloader p, Object o);
    public void onError(PicDownloader p, Exception e);
}
