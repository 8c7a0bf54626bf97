/*
 * Checks which address the in-app web page loads while the shared AppConfig.h5Url points at a
 * local user server. Setup saves the old value before swapping in the server base, and teardown
 * puts it back before stopping the server, so later tests see the original address. One test
 * follows the user page's WeChat entry through the started intent into the page. Another builds
 * the page from its own intent factory. The last opens three other web activities from bare extras
 * and checks that the loading bar hides once a page finishes.
 */
package com.sollalix.zhuishushenqi.ui.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Job 7: the user page's WeChat entry opens the in-app web page on the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class H5BaseWebViewActivityTest {
    private UserServer server;
    private String h5Url;

    @Before
    public void start() throws Exception {
        server = new UserServer();
        // This must be read before the assignment below, or teardown would restore the server
        // address instead of the original.
        h5Url = AppConfig.h5Url;
        AppConfig.h5Url = server.base;
    }

    @After
    public void stop() {
        AppConfig.h5Url = h5Url;
        server.stop();
    }

    @Test
    public void wechatEntryLoadsTheServerPageWithTheToken() throws Exception {
        // The token is taken from the login here so that the expected address can carry it.
        String token = server.login().getToken();
        UserInfoActivity user = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        UserTap.tap(user.findViewById(R.id.user_info_wechat));
        Intent intent = Shadows.shadowOf(user).getNextStartedActivity();
        // Robolectric only records the started intent, so it is replayed into a real activity
        // below to see what the page loads.
        assertEquals(H5BaseWebViewActivity.class.getName(), intent.getComponent().getClassName());

        H5BaseWebViewActivity page = Robolectric.buildActivity(H5BaseWebViewActivity.class, intent).setup().get();
        String loaded = Shadows.shadowOf((WebView) page.findViewById(R.id.wv_web_page)).getLastLoadedUrl();
        assertEquals(server.base + "/public/jumpToWechat/index.html?token=" + token, loaded);
    }

    @Test
    public void withoutAccountThePageGoesWithoutToken() {
        // No login happens in this test, so the page must load exactly this URL, with nothing
        // appended.
        String url = server.base + "/public/faq/index.html";
        H5BaseWebViewActivity page = Robolectric.buildActivity(H5BaseWebViewActivity.class,
                H5BaseWebViewActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), "帮助", url))
                .setup().get();
        assertEquals(url, Shadows.shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void rdoBookCityAndOpenMonthPagesLoadTheirServerPage() throws Exception {
        // none of the three is started by the program's code; each is opened by its own extras
        for (Class<? extends android.app.Activity> type : java.util.Arrays.asList(
                RdoWebViewActivity.class, BookCityWebActivity.class, OpenMonthWebActivity.class)) {
            Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type)
                    .putExtra("extra_title", "书城").putExtra("extra_url", server.base + "/bookcity");
            android.app.Activity page = Robolectric.buildActivity(type, intent).setup().get();
            WebView webView = (WebView) page.findViewById(R.id.wv_web_page);
            assertEquals(server.base + "/bookcity", Shadows.shadowOf(webView).getLastLoadedUrl());
            // Robolectric does not run the page load, so the client's finish callback is called by
            // hand to reach the code that hides pb_loading.
            Shadows.shadowOf(webView).getWebViewClient().onPageFinished(webView, server.base + "/bookcity");
            assertEquals(android.view.View.GONE, page.findViewById(R.id.pb_loading).getVisibility());
        }
    }
}
