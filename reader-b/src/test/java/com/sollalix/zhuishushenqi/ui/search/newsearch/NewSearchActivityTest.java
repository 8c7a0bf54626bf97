package com.sollalix.zhuishushenqi.ui.search.newsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.search.newsearch.fragment.SearchBookFragment;
import com.sollalix.zhuishushenqi.ui.search.newsearch.fragment.SearchBookListFragment;
import com.sollalix.zhuishushenqi.ui.search.newsearch.fragment.SearchCartoonFragment;
import com.sollalix.zhuishushenqi.ui.search.newsearch.fragment.SearchCommunityFragment;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.SearchTabAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A search shows its results in four tabs: books, comics, book lists and community. */
@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {

    @Test
    public void searchResultsHaveFourTabs() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class,
                NewSearchActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        search.searchEdit.setTextByCode("斗破");
        search.doSearch(true);

        ViewPager pager = (ViewPager) search.findViewById(R.id.search_vp);
        SearchTabAdapter tabs = (SearchTabAdapter) pager.getAdapter();
        assertEquals(4, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof SearchBookFragment);
        assertTrue(tabs.getItem(1) instanceof SearchCartoonFragment);
        assertTrue(tabs.getItem(2) instanceof SearchBookListFragment);
        assertTrue(tabs.getItem(3) instanceof SearchCommunityFragment);
        assertEquals("社区", tabs.getPageTitle(3).toString());
    }
}
