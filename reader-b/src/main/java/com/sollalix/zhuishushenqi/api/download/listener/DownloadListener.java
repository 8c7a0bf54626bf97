/*
 * Callbacks of a DownloadRunnable. onProgress gets the byte count of the chunk just written.
 * onPause and onError get the ThreadBean with its status set. onComplete carries no bean.
 */
package com.sollalix.zhuishushenqi.api.download.listener;

import com.sollalix.zhuishushenqi.model.ThreadBean;

public abstract interface DownloadListener {
    public abstract void onComplete();

    public abstract void onPause(ThreadBean paramThreadBean);

    public abstract void onProgress(ThreadBean paramThreadBean, int paramInt);

    public abstract void onError(ThreadBean paramThreadBean);
}
