/*
 * Looks up an app's download size on a background thread and reports the outcome on the shared
 * event bus. run asks for the content length of the app's apk url; a positive length is stored on
 * the model, the download directory is created if absent, and a DownloadMessage with code 9 is
 * posted, otherwise one with code 10. Both messages carry the position unchanged.
 */
package com.sollalix.zhuishushenqi.api.download.task;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.api.download.message.DownloadMessage;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.httputils.OkHttpProvider;
import com.sollalix.zhuishushenqi.model.apppromote.DownLoadAppModel;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public final class DownloadInfoFetcher extends Thread
{
    private DownLoadAppModel app;
    private int position;

    public DownloadInfoFetcher(DownLoadAppModel dowloadAppModel, int paramInt)
    {
        this.app = dowloadAppModel;
        this.position = paramInt;
    }

    @Override
    public final void run()
    {
        try
        {
            long l = getContentLength(this.app.getApk().getUrl());
            // A non-success response, an IO error and an unknown length, which OkHttp reports as
            // -1, all end up here.
            if (l <= 0L) {
                DownloadMessage message = new DownloadMessage(10, this.app, position);
                EventBusHolder.getBus().post(message);

            }else {
                File file = new File(AppConfig.DOWNLOAD_PATH);
                if (!file.exists())
                    file.mkdir();
                this.app.setLength(l);

                DownloadMessage message = new DownloadMessage(9, this.app, position);
                EventBusHolder.getBus().post(message);
            }
        }
        catch (Exception e) {
            // Request.Builder rejects a malformed url outside getContentLength's try, so that
            // exception lands here and no message is posted.
            e.printStackTrace();
        }
    }

    private static long getContentLength(String url) {
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = OkHttpProvider.getClient().newCall(request).execute();
            if (response == null || !response.isSuccessful()) {
                return 0L;
            }
            long len = response.body().contentLength();
            response.body().close();
            return len;

        } catch (IOException e) {
            e.printStackTrace();
            return 0L;
        }
    }
}
