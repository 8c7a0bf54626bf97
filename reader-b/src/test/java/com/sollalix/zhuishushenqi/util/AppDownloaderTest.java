/*
 * Starts the download of an advertised app twice and checks, through Robolectric's download
 * manager shadow, that only one request was queued and that it carries the app's name.
 */
package com.sollalix.zhuishushenqi.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;

import com.sollalix.zhuishushenqi.model.AppItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An advertised app's APK goes to the system download manager once. */
@RunWith(RobolectricTestRunner.class)
public class AppDownloaderTest {

    @Test
    public void theApkIsQueuedOnceWithTheAppsName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppItem item = new AppItem();
        item.setName("追书");
        // The shadow download manager only records requests, so this address is never fetched.
        item.setDownload_link("http://127.0.0.1:1/apps/zhuishu.apk");

        new AppDownloader(activity, item).start();
        // The second start with the same item must not add a request; it shows the already-queued
        // toast instead.
        new AppDownloader(activity, item).start();

        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        // The request's title is the app's name.
        assertEquals("追书", shadowOf(shadowOf(manager).getRequest(0)).getTitle().toString());
        assertEquals("已经在下载队列中", ShadowToast.getTextOfLatestToast());
    }
}
