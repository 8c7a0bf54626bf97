/*
 * Downloads an APK over HTTP on a background pool thread, saves it in the cache root under the
 * given name, and shows its progress in one system notification. download stores the listener and
 * name in fields that the progress, install-intent and package-lookup helpers read later, so one
 * instance serves one download at a time. Bytes stream from the OkHttp response into the file, and
 * the notification is refreshed each time the whole percent changes. At 100 percent the
 * notification becomes a tap-to-install entry. The listener hears onStart, then
 * onDownloadFinished, then onComplete with the archive's package name, or null on failure.
 */
package com.ixverix.read.callback;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.quavatra.base.AppContext;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.ThreadPools;
import com.ixverix.read.R;
import com.ixverix.read.download.AppUpdater;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApkDownloader {
    /**
     * OkHttp runs these callbacks on its own dispatcher thread, not the UI thread, so an
     * implementation that touches views must post to the main thread.
     */
    public interface DownloadListener {
        void onStart();
        void onDownloadFinished();
        void onComplete(String installedPackageName);
    }

    private Context context;
    private DownloadListener listener;
    private String apkName;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    public ApkDownloader(Context context) {
        this.context = context;
    }

    /**
     * Parses the saved archive without installing it and returns null when the file is missing or
     * not a valid package, which the listener receives as a failed result.
     */
    private String getApkPackageName() {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(GlobalConfig.cacheRoot + apkName + ".apk", PackageManager.GET_ACTIVITIES);

        return info == null ? null : info.packageName;
    }

    /**
     * Every call posts under notification id 3, so each update replaces the same entry instead of
     * adding a new one.
     */
    private void updateProgress(int progress) {
        notificationBuilder.setProgress(100, progress, false);
        notificationManager.notify(3, notificationBuilder.build());
        notificationBuilder.setContentText("下载" + progress + "%");

        // At 100 the progress entry becomes a completed one that opens the installer when tapped
        // and then dismisses itself.
        if (progress == 100) {
            PendingIntent contentIntent = PendingIntent.getActivity(AppUpdater.getCurrentActivity(), 0, buildInstallIntent(), PendingIntent.FLAG_UPDATE_CURRENT);

            notificationBuilder.setContentTitle("下载完成")
                    .setContentText("点击安装")
                    .setContentInfo("下载完成")
                    .setContentIntent(contentIntent);
            notificationBuilder.setAutoCancel(true);

            notificationManager.notify(3, notificationBuilder.build());
        }
    }

    private Intent buildInstallIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(AppContext.getApp(), GlobalConfig.packageName + ".fileprovider", new File(GlobalConfig.cacheRoot, apkName + ".apk")), "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(GlobalConfig.cacheRoot, apkName + ".apk")), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }

    /**
     * The write loop names the file from the apkName parameter, while the helpers read the apkName
     * field set here; a second call before the first finishes replaces the field and the listener.
     */
    public void download(final String url, final String apkName, DownloadListener callback) {
        listener = callback;
        this.apkName = apkName;

        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                notificationManager = (NotificationManager) AppContext.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationBuilder = new NotificationCompat.Builder(AppContext.getApp());
                notificationBuilder.setSmallIcon(R.drawable.ic_launcher)
                        .setTicker("下载文件")
                        .setContentInfo("下载中...")
                        .setContentTitle("正在下载");

                Request request = new Request.Builder().url(url).build();
                final Call call = new OkHttpClient().newCall(request);
                // enqueue returns at once, and the request and its callbacks run later on an
                // OkHttp thread.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        listener.onComplete(null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // A non-2xx status ends the download with a null result, and closing the
                        // body releases the connection.
                        if (!response.isSuccessful()) {
                            response.body().close();
                            listener.onComplete(null);
                            return;
                        }
                        listener.onStart();
                        InputStream is = null;
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        FileOutputStream fos = null;

                        try
                        {
                            int realLen = 0;
                            is = response.body().byteStream();
                            // contentLength returns -1 when the server sends no length, so
                            // progress stays 0 and the notification is never refreshed.
                            long total = response.body().contentLength();
                            if (is != null) {
                                File file = new File(GlobalConfig.cacheRoot, apkName + ".apk");
                                fos = new FileOutputStream(file);
                                int progress = 0;
                                int lastProgress = 0;
                                while ((len = is.read(buffer)) != -1) {
                                    fos.write(buffer, 0, len);

                                    realLen += len;
                                    if (total > 0) {
                                        // For example, 512000 of 1024000 bytes gives 0.5 * 100 =
                                        // 50. The float cast stops integer division from yielding
                                        // 0 until the last byte.
                                        progress = (int)((float)realLen / total * 100);
                                    }

                                    // Only refresh the notification when the percentage changes
                                    if (progress != lastProgress) {
                                        updateProgress(progress);
                                        lastProgress = progress;
                                    }
                                }

                                // Fires once the stream is exhausted, before the file is closed
                                // and parsed.
                                listener.onDownloadFinished();
                            }

                            fos.flush();

                            if (fos != null) {
                                fos.close();
                            }
                            // The stream is closed first so the archive is complete on disk when
                            // it is parsed.
                            listener.onComplete(getApkPackageName());
                        } catch (Exception e) {
                            // Any error while reading, writing or parsing reports null to the
                            // listener.
                            Log.d("SettingPresenter", e.toString());
                            listener.onComplete(null);
                        }
                        finally {
                            // Closing a FileOutputStream a second time has no effect. Close errors
                            // are ignored here because the result has already been reported.
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) { }
                            }

                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) { }
                            }
                        }
                    }
                });
            }
        });
    }
}
