/*
 * Keeps a weak reference to the last created or resumed activity, fed by lifecycle callbacks that
 * track registers once, on first use. getCurrentActivity uses it so the APK download runs with a
 * visible activity, and falls back to the application when none is held. checkUpdate only starts
 * tracking and hands the callback to NovelApi.fetchVersion. downloadApk names the file "update_"
 * plus the current time in milliseconds and ignores the downloader's events.
 */
package com.ixverix.read.download;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixverix.read.callback.ApkDownloader;
import com.ixverix.read.remote.NovelApi;
import com.quavatra.base.AppContext;
import com.quavatra.base.common.ObjectCallback;
import com.quavatra.base.util.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * Version check and APK download. checkUpdate answers the server's latest version as JSON text
 * (VersionModel), or null when it can't be had; downloadApk loads the APK with ApkDownloader,
 * which shows the progress and, when done, the install screen.
 */
public class AppUpdater {
    /**
     * The reference is weak, so a finished activity can still be collected. It stays empty until
     * the first activity is created or resumed.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static boolean tracking;

    /** Follows the resumed activity from the first use on. */
    private static synchronized void track() {
        // The synchronized method and this flag together make the registration happen only once,
        // even when several threads call in.
        if (tracking) {
            return;
        }
        tracking = true;
        AppContext.getApp().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                currentActivity = new WeakReference<>(activity);
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
                // The reference is cleared only when the destroyed activity is the one held, so
                // destroying a background activity keeps the current one.
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
            }
        });
    }

    /** The activity on screen, or the application when none is known. */
    public static Context getCurrentActivity() {
        track();
        Activity activity = currentActivity.get();
        return activity != null ? activity : AppContext.getApp();
    }

    public static void checkUpdate(ObjectCallback callback) {
        track();
        NovelApi.fetchVersion(callback);
    }

    public static void downloadApk(String url) {
        ToastUtil.showToast("开始下载");
        // The downloader gets the current activity, or the application when no activity is held.
        new ApkDownloader(getCurrentActivity()).download(url, "update_" + System.currentTimeMillis(),
                new ApkDownloader.DownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onDownloadFinished() {
                    }

                    @Override
                    public void onComplete(String installedPackageName) {
                    }
                });
    }
}
