/*
 * Downloads one byte range of an app package into a temp file and reports to a DownloadListener.
 * It resumes at start plus finished from the ThreadBean and writes with a RandomAccessFile at that
 * offset. It stops when the stream ends or when setPaused(true) is seen between chunks. The bean's
 * finished count and status change as it goes, so a later run can resume from them. On a normal
 * end the temp file is renamed to the app's file name.
 */
package com.sollalix.zhuishushenqi.api.download.task;

import android.util.Log;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.api.download.listener.DownloadListener;
import com.sollalix.zhuishushenqi.httputils.OkHttpProvider;
import com.sollalix.zhuishushenqi.model.ThreadBean;
import com.sollalix.zhuishushenqi.model.apppromote.DownLoadAppModel;
import com.sollalix.zhuishushenqi.util.AppLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Request;
import okhttp3.Response;

public final class DownloadRunnable implements Runnable {
    private DownLoadAppModel app;
    private DownloadListener listener;
    private ThreadBean threadBean;
    /**
     * Read by the copy loop on the download thread and written through setPaused by other callers.
     */
    private Boolean paused = Boolean.valueOf(false);
    private String tag = "DownloadThread";

    public DownloadRunnable(DownLoadAppModel dowloadAppModel, ThreadBean threadBean, DownloadListener listener) {
        this.app = dowloadAppModel;
        this.threadBean = threadBean;
        this.listener = listener;
    }

    public final void setPaused(Boolean paramBoolean) {
        this.paused = paramBoolean;
    }

    public final Boolean isPaused() {
        return this.paused;
    }

    @Override
    public final void run() {
        RandomAccessFile randomAccessFile = null;
        InputStream inputStream = null;
        try {
            String url = this.threadBean.getUrl();
            // Resume from where the previous run stopped.
            long l = this.threadBean.getStart() + this.threadBean.getFinished();
            AppLog.error(this.tag,"Start:" + threadBean.getStart());
            AppLog.error(this.tag,"Finished:" + threadBean.getFinished());
            // With start 0, finished 2048 and end 9999, the header is "bytes=2048-9999". The
            // server then sends only the missing part, and HTTP header names ignore case.
            Request request = new Request.Builder().addHeader("RANGE", new StringBuilder("bytes=").append(l).append("-").append(this.threadBean.getEnd()).toString())
                    .url(url).build();
            Response response = OkHttpProvider.getClient().newCall(request).execute();
            if (response == null)
                return;
            if (!response.isSuccessful()) {
                response.body().close();
                // A non-2xx answer closes the body and throws, so it reaches the catch and ends as
                // an error with status -1.
                throw new IOException("Unexpected response code: " + response.code());
            }

            inputStream = response.body().byteStream();
            File file = new File(AppConfig.DOWNLOAD_PATH, this.app.getTempFileName());
            // Mode "rwd" writes file content to the device on every write, so the finished count
            // never runs ahead of the saved bytes by more than a chunk.
            randomAccessFile = new RandomAccessFile(file, "rwd");

            AppLog.error(this.tag,"start:" + l);
            // The seek matches the Range start, so resumed bytes land where they belong in the
            // file.
            randomAccessFile.seek(l);
            byte[] buffer = new byte[1024];
            int len = 0;
            // The read comes before the pause check. A chunk read after pausing is dropped and not
            // counted, and the next run asks for it again from finished.
            while (((len = inputStream.read(buffer)) != -1) && (!this.paused.booleanValue())) {
                randomAccessFile.write(buffer, 0, len);
                this.threadBean.setFinished(this.threadBean.getFinished() + len);
                this.threadBean.setStatus(7);
                // Progress is reported per 1024-byte buffer or less, with the chunk size, not the
                // running total.
                this.listener.onProgress(this.threadBean, len);
            }
            AppLog.error(this.tag,"isPause:" + this.paused);

            if (this.paused.booleanValue()) {
                Log.e("AAA", "下载暂停");
                this.threadBean.setStatus(8);
                this.listener.onPause(this.threadBean);
            } else {
                Log.w("AAA", "下载完成");
                // The listener runs before the rename, so at this point the file still has its
                // temp name. The result of renameTo is not checked.
                this.listener.onComplete();

                File newFile = new File(file.getParent(), this.app.getFileName());
                file.renameTo(newFile);
            }
            response.body().close();

        } catch (Exception e) {
            e.printStackTrace();
            this.threadBean.setStatus(-1);
            this.listener.onError(this.threadBean);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
