/*
 * Checks that the VIP zone web page loads the male URL first and the female URL after the female
 * tab is tapped, and that the tab choice is saved. It also checks that a jsbridge book link found
 * in the stub server's VIP page opens the book detail screen. The server here only serves that
 * page for reading, so the API host property is never set.
 */
package com.sollalix.zhuishushenqi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.user.H5ActionbarWebViewActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.readerb.ReaderBServer;

/** The zone page with gender tabs: loads the zone's page and opens a book the page links to. */
@RunWith(RobolectricTestRunner.class)
public class H5ActionbarWebViewActivityTest {

    private ReaderBServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = new ReaderBServer();
        // The base URL is kept so that the test can fetch /vip directly.
        base = server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void vipZoneSwitchesGenderAndOpensALinkedBook() throws Exception {
        // Nothing in the program starts this screen; it is started by its own intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5ActionbarWebViewActivity.class);
        intent.putExtra("extra_title", "VIP专区");
        H5ActionbarWebViewActivity page = Robolectric.buildActivity(H5ActionbarWebViewActivity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.wv_web_page);
        // The male zone is the one loaded at setup.
        assertEquals(AppConfig.VIP_MALE_URL, shadowOf(web).getLastLoadedUrl());

        UserTap.tap(page.findViewById(R.id.iv_female_area));
        assertEquals(AppConfig.VIP_FEMALE_URL, shadowOf(web).getLastLoadedUrl());
        // Switching tabs stores false under actionbarmale. The default of true makes this read
        // prove that a value was actually written.
        assertFalse(AdvertHelper.getBoolean(page, "actionbarmale", true));

        // A book link of the server's VIP page is answered by opening the book's detail.
        String html;
        try (InputStream in = new URL(base + "/vip").openStream()) {
            // The \A delimiter makes the Scanner return the whole stream as a single token.
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        Matcher link = Pattern.compile("href=\"(jsbridge://[^\"]+)\"").matcher(html);
        // The find() result is not checked. If no jsbridge link is found, group(1) throws and the
        // test fails.
        link.find();
        // The link is handed straight to the page's WebViewClient, as a tap on it would be.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NewBookInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20", next.getStringExtra("positionId"));
    }
}
