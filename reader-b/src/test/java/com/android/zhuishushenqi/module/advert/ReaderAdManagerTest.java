/*
 * Tests ReaderAdManager, a singleton that hands the reader a NativeAd when the chapter changes.
 * setUp builds a fresh Activity and wipes the manager with reset() and with reflection on its
 * advertConfig and advertData fields, so every test starts without config. The first test asks for
 * an ad directly. The second also runs a TouTiaoNativeAdRequest whose listener is the manager and
 * drains the main looper. It checks that the failed load made a new local advert current and sent
 * one state to the callback.
 */
package com.android.zhuishushenqi.module.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.zhuishushenqi.module.advert.local.LocalNativeAd;
import com.android.zhuishushenqi.module.advert.reader.ReaderAdManager;
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoNativeAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The reader's chapter-change advert: the ad SDK stand-in loads none, so the local advert shows. */
@RunWith(RobolectricTestRunner.class)
public class ReaderAdManagerTest {
    private Activity activity;
    private ReaderAdManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = ReaderAdManager.getInstance();
        manager.reset();
        // The one manager outlives a test: drop the advert config an earlier reader test loaded.
        ReflectionHelpers.setField(manager, "advertConfig", null);
        ReflectionHelpers.setField(manager, "advertData", null);
    }

    @Test
    public void withoutAdvertConfigTheLocalAdvertIsShown() {
        NativeAd ad = manager.getChapterChangeAd(activity, null);
        assertTrue(ad instanceof LocalNativeAd);
        assertEquals(2, ad.getAdPatternType());
        assertEquals(5, ad.getAdSourceType());
        // The expected title comes from the local_ad_title string resource, so the check follows
        // that resource rather than a literal.
        assertEquals(activity.getString(com.sollalix.zhuishushenqi.R.string.local_ad_title), ad.getTitle());
        assertTrue(ad.isValid());
    }

    @Test
    public void failedSdkLoadFallsBackToTheLocalAdvert() {
        final List<Boolean> states = new ArrayList<>();
        // states::add records every Boolean the manager passes to this callback; the test expects
        // exactly one, true, after the request fails.
        NativeAd first = manager.getChapterChangeAd(activity, states::add);

        TouTiaoNativeAdRequest request = new TouTiaoNativeAdRequest();
        request.setActivity(activity);
        request.setAppId("app-1");
        request.setAdId("unit-1");
        request.setPosition("vip_changechapter");
        // Setting the manager as listener is what routes the request's outcome back into it.
        request.setListener(manager);
        request.setAdCount(1);
        request.load();
        // load only starts the request; its answer is handled on the main looper, so the request
        // is still loading until that looper is drained.
        assertTrue(request.isLoading());
        ShadowLooper.idleMainLooper();

        // The stand-in SDK answered "no ad": the request is over and has nothing to give.
        assertFalse(request.isLoading());
        assertEquals(null, request.getNativeAd());
        assertEquals(1, states.size());
        assertTrue(states.get(0));
        NativeAd current = manager.getCurrentAd();
        assertTrue(current instanceof LocalNativeAd);
        // assertNotSame shows that the failure built a new LocalNativeAd instead of reusing the
        // one handed out before the request.
        assertNotSame(first, current);
    }
}
