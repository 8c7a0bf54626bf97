// Part of the replacement for the LeanCloud SDK (com.avos.avoscloud.AVOSCloud): initialize() puts
// the object store in the app's files dir (files/avoscloud); the app id and key are not used,
// since nothing is sent anywhere.
package com.avos.avoscloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class AVOSCloud {
    static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "avoscloud");
            t.setDaemon(true);
            return t;
        }
    });

    public static void initialize(Context context, String appId, String appKey) {
        AVStore.init(new File(context.getFilesDir(), "avoscloud"));
    }

    /** Runs work off the UI thread, as the SDK's *InBackground calls do. */
    static void background(Runnable work) {
        WORKER.execute(work);
    }

    /** Delivers a callback on the main thread, as the SDK does. */
    static void onMain(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
