/*
 * Builds the web activities with Robolectric and reads back the URL handed to each WebView through
 * its shadow, so no real page is fetched. The first test also calls WebAppInterface directly on
 * the built activity. Signed out, the payment call starts the login screen. With the avoidance
 * switch set in the zs_online_param preferences, a book saved through BookReadRecordHelper appears
 * in getAvoidanceArray. The second test checks that an empty address brings a toast and a
 * finishing activity.
 */
package com.sollalix.zhuishushenqi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The in-app web page loads its address and answers the page's JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class AdWebViewActivityTest {

    /**
     * Only compared as a string; the shadow WebView records the last URL without loading it.
     */
    private static final String PAGE = "http://127.0.0.1:9/public/faq/index.html";

    @Test
    public void loadsThePageAndAnswersTheBridge() {
        Context app = RuntimeEnvironment.getApplication();
        AdWebViewActivity web = Robolectric.buildActivity(AdWebViewActivity.class,
                AdWebViewActivity.createIntent(app, "帮助", "", PAGE)).setup().get();
        assertEquals(PAGE, shadowOf(web.webView).getLastLoadedUrl());

        // The bridge is built by hand on the activity and its WebView, so its methods can be
        // called without any page script.
        WebAppInterface bridge = new WebAppInterface(web, web.webView);
        // Signed out, the page's monthly payment button leads to the login.
        bridge.openMonthlyPayment();
        // getNextStartedActivity gives the intent the bridge started, and its component's class
        // name identifies the screen.
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(AuthLoginActivity.class.getName(), next.getComponent().getClassName());

        // With the avoidance switch on, the page learns the shelf's books so it doesn't recommend them.
        BookInfo book = new BookInfo();
        book.setId("web-1");
        book.setTitle("雨巷书店");
        BookReadRecordHelper.getInstance().create(book);
        // commit rather than apply, so the switch is written before getAvoidanceArray reads the
        // preferences.
        app.getSharedPreferences("zs_online_param", Context.MODE_PRIVATE).edit()
                .putString("expsoure_avoid_switch", "1").commit();
        // Only containment is checked, so other ids in the returned text do not affect the test.
        assertTrue(bridge.getAvoidanceArray().contains("web-1"));
    }

    @Test
    public void anEmptyAddressIsRefused() {
        AdWebViewActivity web = Robolectric.buildActivity(AdWebViewActivity.class,
                AdWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "空", "", "")).setup().get();
        assertEquals("链接无效", ShadowToast.getTextOfLatestToast());
        // Besides the toast, the activity must have called finish during setup.
        assertTrue(web.isFinishing());
    }

    @Test
    public void commonWebPageLoadsItsAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebCommonActivity.class);
        intent.putExtra("migu", "咪咕阅读");
        intent.putExtra("url", PAGE);
        WebCommonActivity web = Robolectric.buildActivity(WebCommonActivity.class, intent).setup().get();
        // The WebView and R classes are written out in full because neither is imported.
        android.webkit.WebView view = (android.webkit.WebView) web.findViewById(com.sollalix.zhuishushenqi.R.id.web_view_common);
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
    }
}
