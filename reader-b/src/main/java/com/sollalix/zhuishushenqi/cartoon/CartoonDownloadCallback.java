/*
 * Connects a download request to an ApiCallback. Progress is ignored and success passes the result
 * on unchanged. On failure it notifies the listener first, then passes the target file path to
 * deleteFile.
 */
package com.sollalix.zhuishushenqi.cartoon;

import com.sollalix.zhuishushenqi.callback.ProgressCallback;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.downmodel.RequestDownLoadModel;

import java.io.File;

final class CartoonDownloadCallback implements ProgressCallback {
    private ApiCallback listener;
    private RequestDownLoadModel model;

    CartoonDownloadCallback(CartoonImageLoader loader, ApiCallback listener, RequestDownLoadModel model) {
        this.listener = listener;
        this.model = model;
    }

    @Override
    public void onProgress(long finishedSize, long downloadSize) {

    }

    @Override
    public final void onSuccess(Object object) {
        listener.OnSuccess(object);
    }

    @Override
    public final void onFailure(ErrorInfo errorInfo) {
        listener.onFailure(errorInfo);
        // The path is dirPath plus separator plus fileName, the same pair downloadImage put into
        // the model; for example, dir "/c" and "p1.jpg" give "/c/p1.jpg".
        com.alipay.sdk.app.a.a.deleteFile(model.getDirPath() + File.separator + model.getFileName());
    }
}
