/*
 * Checks the shop search screen. A typed keyword, trimmed and percent-encoded into the shop's
 * search URL, starts the search detail activity and is added to the history row. The detail
 * activity's WebView then loads that exact URL. The keyboard's search key starts the same activity
 * as the button. A keyword of only spaces gives a toast and starts nothing.
 */
package com.quavatra.base.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixverix.read.R;
import com.ixverix.read.UserTap;
import com.quavatra.base.shopping.activity.SearchDetailActivity;
import com.quavatra.base.shopping.activity.ShopSearchActivity;
import com.quavatra.base.util.HostSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 20: a keyword search opens the search detail page on the shop's search URL and is kept in
 * the search history.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopSearchTest {

    @Test
    public void searchOpensDetailAndKeepsHistory() {
        Activity search = Robolectric.buildActivity(ShopSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopSearchActivity.class)).setup().visible().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText(" 连衣裙 ");
        UserTap.tap(search, R.id.tvSearch);
        shadowOf(Looper.getMainLooper()).idle();
        // A second idle runs any callbacks that the first idle posted.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("search_detail_url");
        // The surrounding spaces are trimmed away. The remaining 连衣裙 is put in the kw parameter as
        // its UTF-8 bytes, percent-encoded, after the shop host.
        assertEquals(HostSettings.shop() + "index.php?r=index/search&kw=%E8%BF%9E%E8%A1%A3%E8%A3%99", url);
        ViewGroup history = search.findViewById(R.id.layoutHistorySearch);
        // The history keeps the trimmed keyword, shown as the first child view of the history
        // layout.
        assertEquals("连衣裙", ((TextView) history.getChildAt(0)).getText().toString());

        Activity detail = Robolectric.buildActivity(SearchDetailActivity.class, next).setup().get();
        // Building the detail activity from the same intent shows that its WebView loads the URL
        // taken from the extra, unchanged.
        assertEquals(url, shadowOf((android.webkit.WebView) detail.findViewById(R.id.webShop)).getLastLoadedUrl());
    }

    @Test
    public void keyboardSearchKeySearches() {
        Activity search = Robolectric.buildActivity(ShopSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopSearchActivity.class)).setup().visible().get();
        EditText input = search.findViewById(R.id.etSearch);
        input.setText("连衣裙");
        // Calling onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key, and it
        // must start the same detail activity as the button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SearchDetailActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blankKeywordStartsNoSearch() throws Exception {
        com.ixverix.read.ServerRule.freshToast();
        Activity search = Robolectric.buildActivity(ShopSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopSearchActivity.class)).setup().visible().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText("   ");
        UserTap.tap(search, R.id.tvSearch);
        shadowOf(Looper.getMainLooper()).idle();
        // Three spaces trim to an empty keyword. That gives this toast and starts no activity.
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
