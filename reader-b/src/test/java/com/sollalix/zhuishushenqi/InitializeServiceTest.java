package com.sollalix.zhuishushenqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.api.ApiService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.readerb.ReaderBServer;

/** The Application starts InitializeService, whose tasks ask the replacement server and keep the answers. */
@RunWith(RobolectricTestRunner.class)
public class InitializeServiceTest {
    private static ReaderBServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ReaderBServer();
        String url = server.start();
        for (String key : new String[]{"zssq.api.url", "zssq.image.url", "zssq.h5.url", "zssq.report.url"}) {
            System.setProperty(key, url);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void startUpTasksStoreTheServersAnswers() throws Exception {
        // the tasks ask the host the program took last; an earlier test may have left another
        ApiService.updateHost();
        ZSReaderSDK app = (ZSReaderSDK) RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(InitializeService.class.getName(), started.getComponent().getClassName());
        ZSReaderSDK.mOldDBVersion = 1;
        ZSReaderSDK.mNeedSendVoucher = false;
        AdvertHelper.putBoolean(app, "support_city", false);

        Robolectric.buildIntentService(InitializeService.class, started).create().handleIntent();
        for (int i = 0; i < 150 && !(ZSReaderSDK.mNeedSendVoucher
                && "127.0.0.1".equals(AdvertHelper.getString(app, "dakang_ad_cip", null))); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // ip/location: the client ip for the adverts, and adverts allowed outside the big cities.
        assertEquals("127.0.0.1", AdvertHelper.getString(app, "dakang_ad_cip", null));
        assertTrue(AdvertHelper.getBoolean(app, "support_city", false));
        // update/apk-config: database version 1 gets the voucher of 5.
        assertTrue(ZSReaderSDK.mNeedSendVoucher);
        assertEquals("5", ZSReaderSDK.mUpdateSendVoucher);
    }
}
