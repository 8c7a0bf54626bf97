/*
 * Feeds a share request to the web page's URL handler and works through the share dialog it opens.
 * The helper grants permissions, builds a page on a local address, hands the zssq share URL
 * straight to the WebViewClient and returns the latest dialog. The test then picks the WeChat item
 * and expects the install-WeChat toast and a closed menu.
 */
package com.sollalix.zhuishushenqi.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.GridView;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 6: a web page asks to share; the share menu goes to WeChat, which the stand-in reports missing. */
@RunWith(RobolectricTestRunner.class)
public class H5ShareTest {

    private Dialog shareMenuOf(String pageUrl) throws Exception {
        UserServer.grantPermissions();
        H5BaseWebViewActivity page = Robolectric.buildActivity(H5BaseWebViewActivity.class,
                H5BaseWebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "活动", "http://127.0.0.1:9/act"))
                .setup().get();
        // Calling shouldOverrideUrlLoading directly has the same effect as the page navigating to
        // the share link.
        Shadows.shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, pageUrl);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void wechatShareAsksToInstallWechat() throws Exception {
        String share = "{\"title\":\"好书\",\"content\":\"一起读\",\"link\":\"http://127.0.0.1:9/b\",\"icon\":\"\"}";
        // The share JSON is URL-encoded because it travels as the value of the param query.
        Dialog menu = shareMenuOf("zssq://share?param=" + URLEncoder.encode(share, "UTF-8"));
        GridView grid = (GridView) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        // The menu must offer three targets, with position 1 being the WeChat friend entry clicked
        // next.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);   // 微信好友
        assertEquals("请安装微信客户端后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isShowing());
    }
}
