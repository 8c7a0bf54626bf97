/*
 * Android service that starts and pauses promoted-app downloads from intents and from bus events.
 * A start intent makes a DownloadInfoFetcher. The service subscribes to the bus, so the fetcher's
 * message with what 9 lands in onDownloadMessage, which makes a DownloadTask and files it by apk
 * url. A pause intent removes that task and pauses it. The map is the only link between the two
 * intents, so a pause before the size message arrives finds nothing to pause.
 */
package com.sollalix.zhuishushenqi.api.download.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sollalix.zhuishushenqi.api.download.message.DownloadMessage;
import com.sollalix.zhuishushenqi.api.download.task.DownloadInfoFetcher;
import com.sollalix.zhuishushenqi.api.download.task.DownloadTask;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.model.apppromote.DownLoadAppModel;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads promoted apps. ACTION_START first asks the size of the package (DownloadInfoFetcher
 * posts DownloadMessage 9 with it, or 10 when it cannot be read); on 9 a DownloadTask downloads it on
 * the executor, going on from what an earlier run saved. ACTION_PAUSE pauses the app's task.
 */
public class DownloadService extends Service {
    public static final String ACTION_START = "ACTION_START";
    public static final String ACTION_PAUSE = "ACTION_PAUSE";
    public static final String EXTRA_APP = "app";
    public static final String EXTRA_POSITION = "position";
    /** DownloadMessage.what once the package size is known. */
    public static final int MSG_INIT = 9;

    /**
     * Static and cached, so it is shared by every service instance and grows threads as tasks need
     * them.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Keyed by the apk url. A second size message for the same url replaces the entry.
     */
    private final Map<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy, so size messages are delivered only while
        // the service exists.
        EventBusHolder.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        EventBusHolder.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent may be null, for example when the system restarts the service without one, so
        // it is checked before any extra is read.
        if (intent != null) {
            DownLoadAppModel app = (DownLoadAppModel) intent.getSerializableExtra(EXTRA_APP);
            int position = intent.getIntExtra(EXTRA_POSITION, 0);
            if (app != null && app.getApk() != null) {
                if (ACTION_START.equals(intent.getAction())) {
                    new DownloadInfoFetcher(app, position).start();
                } else if (ACTION_PAUSE.equals(intent.getAction())) {
                    // Removed first, so a later start goes through a fresh size fetch and a new
                    // task.
                    DownloadTask task = tasks.remove(app.getApk().getUrl());
                    if (task != null) {
                        task.pause();
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Subscribe
    public void onDownloadMessage(DownloadMessage message) {
        // Other codes, such as the failure code 10, and messages without an app model are ignored
        // here.
        if (message.getWhat() != MSG_INIT || !(message.getObj() instanceof DownLoadAppModel)) {
            return;
        }
        DownLoadAppModel app = (DownLoadAppModel) message.getObj();
        tasks.put(app.getApk().getUrl(), new DownloadTask(this, app, message.getArg1()));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
