package com.ixverix.read.portview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.activity.AboutActivity;
import com.ixverix.read.activity.NovelInfoActivity;
import com.ixverix.read.callback.LuoMiSerActivity;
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
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        final ViewPager pager = new SDBannerView(host, 3000).findViewById(R.id.view_banner);
        NovBanView recommend = new NovBanView(host, 60000);
        recommend.setMyonclicklistener(() -> { });
        final TextView name = recommend.findViewById(R.id.tvNovelName);
        ServerRule.waitFor(() -> pager.getAdapter().getCount() == 2 && name.getText().length() > 0);

        recommend.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(NovelInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getSerializableExtra("article"));

        String ad = NovelApi.baseUrl() + "ad.html";
        LuoMiSerActivity landing = Robolectric.buildActivity(LuoMiSerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LuoMiSerActivity.class).putExtra("web_luomi_url", ad)).setup().get();
        assertEquals(ad, shadowOf((WebView) landing.findViewById(R.id.webAction)).getLastLoadedUrl());
    }
}
