/*
 * Hosts the ad views inside a bare AboutActivity and waits on what the server sends: the pager of
 * SDBannerView, the book name in NovBanView, and the answers LuoMiBanner reports through a
 * ReadCallback. BannerState keeps those answers in a two-slot array that the waits poll. Taps are
 * checked through the host's next started intent, and LuoMiSerActivity is built from that intent
 * to confirm it loads the URL it was given.
 */
package com.ixverix.read.portview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.UserTap;
import com.ixverix.read.activity.AboutActivity;
import com.ixverix.read.activity.NovelInfoActivity;
import com.ixverix.read.callback.LuoMiBanner;
import com.ixverix.read.callback.LuoMiSerActivity;
import com.ixverix.read.callback.ReadCallback;
import com.ixverix.read.remote.NovelApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 15: the banner carousel and the rotating book recommendation fill from the server, a tap on
 * the recommendation opens the book, and the ad landing page opens the ad's URL.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void bannersAndRecommendationFromServer() throws Exception {
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().visible().get();
        // Only the pager is kept from the banner view, which is never added to the layout; the
        // test still expects it to fill from the server.
        final ViewPager pager = new SDBannerView(host, 3000).findViewById(R.id.view_banner);
        NovBanView recommend = new NovBanView(host, 60000);
        // The listener does nothing, so the only effect of the tap that is checked is the started
        // detail activity.
        recommend.setMyonclicklistener(() -> { });
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(recommend);
        final TextView name = recommend.findViewById(R.id.tvNovelName);
        // Both must hold in the same poll: two banner pages and a non-empty book name.
        ServerRule.waitFor(() -> pager.getAdapter().getCount() == 2 && name.getText().length() > 0);

        UserTap.tap(recommend);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(NovelInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getSerializableExtra("article"));

        String ad = NovelApi.baseUrl() + "ad.html";
        // The URL goes in as web_luomi_url, and the landing page must load it unchanged.
        LuoMiSerActivity landing = Robolectric.buildActivity(LuoMiSerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LuoMiSerActivity.class).putExtra("web_luomi_url", ad)).setup().get();
        assertEquals(ad, shadowOf((WebView) landing.findViewById(R.id.webAction)).getLastLoadedUrl());
    }

    /** LuoMiBanner's listener: what the banner reported ([0] shown or error, [1] tapped). */
    private static final class BannerState implements ReadCallback {
        /**
         * Slot 0 holds the outcome and slot 1 the tap; both stay null until the banner calls back,
         * which is what the waits poll for.
         */
        final String[] seen = new String[2];

        public void onSuccess() {
            seen[0] = "shown";
        }

        public void onError(String errorMsg) {
            // The error text is stored unchanged, so the test compares the banner's exact message.
            seen[0] = errorMsg;
        }

        public void onCancel() {
            // The test counts onCancel as the tap, which is why it writes the second slot.
            seen[1] = "tapped";
        }
    }

    /** LuoMiBanner asks the ad API (a setting; here the server), shows the ad once counted; a tap opens LuoMiSerActivity. */
    @Test
    public void luoMiBannerShowsAnAdAndATapOpensItsPage() throws Exception {
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().visible().get();
        RelativeLayout parent = new RelativeLayout(host);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(parent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        // An empty plan id, with the other arguments the same as the banner below; this one is
        // never added to the parent.
        LuoMiBanner noPlan = new LuoMiBanner(parent, "", 1, 0);
        final BannerState refused = new BannerState();
        noPlan.setLuomiListener(refused);
        noPlan.start();   // no plan id: the ad API answers no ad
        ServerRule.waitFor(() -> refused.seen[0] != null);
        // The exact text the banner reports when the API refuses.
        assertEquals("error code= 1001", refused.seen[0]);

        LuoMiBanner banner = new LuoMiBanner(parent, "kanshubao-banner", 1, 0);
        // This banner is added to the parent, so it can be laid out and the tap below reaches it.
        parent.addView(banner);
        final BannerState state = new BannerState();
        banner.setLuomiListener(state);
        banner.start();
        ServerRule.waitFor(() -> state.seen[0] != null);
        assertEquals("shown", state.seen[0]);

        UserTap.tap(banner);
        // peek leaves the intent in place, and the get below then removes it.
        ServerRule.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(LuoMiSerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("tapped", state.seen[1]);
        String url = page.getStringExtra("web_luomi_url");
        // Unlike the plain URL in the first test, this one carries a key query after ad.html.
        assertTrue(url.startsWith(NovelApi.baseUrl() + "ad.html?key="));
        LuoMiSerActivity landing = Robolectric.buildActivity(LuoMiSerActivity.class, page).setup().get();
        assertEquals(url, shadowOf((WebView) landing.findViewById(R.id.webAction)).getLastLoadedUrl());
    }
}
