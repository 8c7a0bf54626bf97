/*
 * Runs NewSearchActivity against a local ReaderBServer, which is started and set as ApiService's
 * host before each test. One test types a query and taps search, checks the four result tabs by
 * order and type, and waits until the books tab lists a title from the server. The other taps
 * search with an empty box. titles() reads the book titles out of a list so the poll can check
 * them.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.ui.search.newsearch.fragment.SearchBookFragment;
import com.sollalix.zhuishushenqi.ui.search.newsearch.fragment.SearchBookListFragment;
import com.sollalix.zhuishushenqi.ui.search.newsearch.fragment.SearchCartoonFragment;
import com.sollalix.zhuishushenqi.ui.search.newsearch.fragment.SearchCommunityFragment;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.SearchTabAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import stubserver.readerb.ReaderBServer;

/** A search shows its results in four tabs: books, comics, book lists and community; the books come from the server. */
@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {

    private ReaderBServer server;

    @Before
    public void startServer() throws Exception {
        // Granted before any activity is built, since each test builds NewSearchActivity right
        // after setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        server = new ReaderBServer();
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
    }

    @After
    public void stopServer() {
        ApiService.updateHost();
        server.stop();
    }

    @Test
    public void searchResultsHaveFourTabs() throws Exception {
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class,
                NewSearchActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Set straight on the activity's field with no key events; the tap below starts the
        // search.
        search.searchEdit.setText("星海");
        UserTap.tap(search, R.id.search);

        ViewPager pager = (ViewPager) search.findViewById(R.id.search_vp);
        SearchTabAdapter tabs = (SearchTabAdapter) pager.getAdapter();
        // Tab order is fixed: books at 0, comics at 1, book lists at 2 and community at 3; only
        // the last tab's title is checked as text.
        assertEquals(4, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof SearchBookFragment);
        assertTrue(tabs.getItem(1) instanceof SearchCartoonFragment);
        assertTrue(tabs.getItem(2) instanceof SearchBookListFragment);
        assertTrue(tabs.getItem(3) instanceof SearchCommunityFragment);
        assertEquals("社区", tabs.getPageTitle(3).toString());

        // The pull-to-refresh wrapper holds the real ListView, and getRefreshableView returns it
        // so its items can be read.
        ListView list = ((PullToRefreshListView) tabs.getItem(0).getView().findViewById(R.id.ptr_list)).getRefreshableView();
        for (int i = 0; i < 300 && !titles(list).contains("星海归途"); i++) {
            // Up to 300 rounds: each sleeps 50 ms of real time for the network reply and moves the
            // looper clock 100 ms forward, so the delayed first search is due after the first
            // round.
            Thread.sleep(50);
            // The fragment starts the first search 100 ms after its view is made.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(titles(list).contains("星海归途"));
    }

    @Test
    public void anEmptyBoxSearchesItsHint() {
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class,
                NewSearchActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        UserTap.tap(search.findViewById(R.id.search));
        // With nothing typed, the search takes the box's hint as its query, writes it into the box
        // and still installs the tab adapter.
        assertEquals(search.searchEdit.getHint().toString(), search.searchEdit.getText().toString());
        assertTrue(((ViewPager) search.findViewById(R.id.search_vp)).getAdapter() instanceof SearchTabAdapter);
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Items of other types are skipped, so a list with no BookSummary rows gives an empty
            // result and the poll keeps waiting.
            if (list.getItemAtPosition(i) instanceof BookSummary) {
                titles.add(((BookSummary) list.getItemAtPosition(i)).getTitle());
            }
        }
        return titles;
    }
}
