/*
 * Runs one app package download and reports on it. The constructor reads the saved progress for
 * the apk URL, inserting a new row at offset 0 when there is none. It then starts a
 * DownloadRunnable on DownloadService.executor with this task as its listener. The runnable calls
 * back through onProgress, onPause, onComplete and onError, and each one writes progress through
 * the dao and posts a DownloadMessage with the app and its list position on the event bus. pause
 * and cancel only flag the worker.
 */
package com.sollalix.zhuishushenqi.api.download.task;

import android.content.Context;
import android.util.Log;

import com.sollalix.zhuishushenqi.api.download.listener.DownloadListener;
import com.sollalix.zhuishushenqi.api.download.db.dao.ThreadDao;
import com.sollalix.zhuishushenqi.api.download.db.impl.ThreadDaoImpl;
import com.sollalix.zhuishushenqi.api.download.message.DownloadMessage;
import com.sollalix.zhuishushenqi.api.download.services.DownloadService;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.model.ThreadBean;
import com.sollalix.zhuishushenqi.model.apppromote.DownLoadAppModel;

public final class DownloadTask implements DownloadListener{
    private DownLoadAppModel app;
    private int position;
    private ThreadDao dao;
    private DownloadRunnable worker;
    private ThreadBean threadBean;
    private long downloaded = 0L;
    private long lastUpdateTime = 0L;

    public DownloadTask(Context paramContext, DownLoadAppModel paramDownLoadAppModel, int paramInt) {
        this.app = paramDownLoadAppModel;
        this.position = paramInt;
        this.dao = new ThreadDaoImpl(paramContext);

        if (this.app != null) {
            // Without an apk nothing is queried or started, so worker stays null and pause and
            // cancel do nothing.
            if (this.app.getApk() == null)
                return;
            this.threadBean = this.dao.query(this.app.getApk().getUrl());
            if (this.threadBean == null) {
                Log.w("AAA", "第一次下载");
                long l = app.getLength();
                threadBean = new ThreadBean(0, this.app.getApk().getUrl(), 0L, l, 0L);
                threadBean.setStatus(9);
                dao.insert(threadBean);
            }
            // The running total starts at the saved offset, so a resumed download keeps counting;
            // e.g. 300 bytes saved plus a 100-byte chunk gives 400.
            this.downloaded += this.threadBean.getFinished();
            worker = new DownloadRunnable(this.app, this.threadBean, this);
            DownloadService.executor.execute(worker);
            Log.w("AAA", " 开始下载：" + this.downloaded);
        }
    }

    public final void pause() {
        if (worker != null) {
            this.worker.setPaused(Boolean.valueOf(true));
        }
    }

    public final void cancel() {
        // An already paused worker is skipped, so its saved row is not written again here.
        if (worker != null && !worker.isPaused()) {
            worker.setPaused(Boolean.valueOf(true));
            // The task's running total, not the bean's own count, is stored as the finished offset
            // before the row is updated.
            this.threadBean.setFinished(this.downloaded);
            this.threadBean.setStatus(8);
            dao.updateProgress(this.threadBean.getUrl(), this.threadBean.getStatus(), this.threadBean.getId(), this.threadBean.getFinished());
        }
    }

    @Override
    public final void onPause(ThreadBean threadBean) {
        Log.w("AAA", "保存数据:" + threadBean.toString());
        // The bean passed in by the runnable supplies the saved values, not this task's field.
        dao.updateProgress(threadBean.getUrl(), threadBean.getStatus(), threadBean.getId(), threadBean.getFinished());
        DownloadMessage message = new DownloadMessage(8, app, position);
        EventBusHolder.getBus().post(message);

    }

    @Override
    public final void onProgress(ThreadBean threadBean, int paramInt) {
        // The chunk size is added to the total shared with the constructor's resume offset.
        downloaded += paramInt;
        // Report at most every 600 ms, but always report the final chunk.
        if (System.currentTimeMillis() - lastUpdateTime > 600L || downloaded == app.getLength()) {
            app.setFinished(downloaded);
            dao.updateProgress(threadBean.getUrl(), threadBean.getStatus(), threadBean.getId(), downloaded);
            DownloadMessage message = new DownloadMessage(7, app, position);
            EventBusHolder.getBus().post(message);
            // lastUpdateTime starts at 0, so the first chunk is always reported and later ones are
            // held back until 600 ms have passed.
            lastUpdateTime = System.currentTimeMillis();
        }
    }

    @Override
    public final synchronized void onComplete() {
        if (app != null && app.getApk() != null) {
            // Deleting the row means a later task for the same URL finds nothing and starts again
            // from 0.
            dao.delete(app.getApk().getUrl());
            DownloadMessage message = new DownloadMessage(6, app, position);
            EventBusHolder.getBus().post(message);
        }
    }

    @Override
    public final void onError(ThreadBean threadBean) {
        // The finished count comes from the bean the runnable hands over.
        dao.updateProgress(threadBean.getUrl(), threadBean.getStatus(), threadBean.getId(), threadBean.getFinished());
        DownloadMessage message = new DownloadMessage(-1, app, position);
        EventBusHolder.getBus().post(message);

    }

    public final DownLoadAppModel getApp() {
        return this.app;
    }
}
