/*
 * Checks the chain from the source page's downloaded row to LocalChapterListActivity. Chapters are
 * stored locally for one book, ReaderResourceFragment for that book is hosted in a bare
 * FragmentActivity against the stub ReaderBServer, and tapping the row's download layout must
 * start LocalChapterListActivity. That activity is built from the captured intent and polled until
 * its adapter lists one summary for the stored toc with both chapters counted.
 */
package com.sollalix.zhuishushenqi.reader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.model.TocDownloadSummary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.readerb.ReaderBServer;

/** The source page's "downloaded" row lists the sources with cached chapters and how many each holds. */
@RunWith(RobolectricTestRunner.class)
public class LocalChapterListActivityTest {
    private ReaderBServer server;

    @Before
    public void startServer() throws Exception {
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
    public void downloadedRowListsTheCachedSource() throws Exception {
        // Two keys, c1 and c2, under book b9001 and toc b9001-toc: the count of 2 asserted at the
        // end comes from these two.
        for (String key : new String[] {"c1", "c2"}) {
            com.alipay.sdk.app.a.a.saveCachedChapter("b9001", "b9001-toc", key, "正文");
        }
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReaderResourceFragment sources = ReaderResourceFragment.newInstance("b9001", "山中日记");
        // commitNow adds the fragment synchronously, so getView() below is already non-null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sources).commitNow();
        ListView list = (ListView) sources.getView().findViewById(R.id.list);
        shadowOf(Looper.getMainLooper()).idle();
        // The downloaded row is the list's first child, reached through its download layout.
        UserTap.tap(list.getChildAt(0).findViewById(R.id.resource_header_download_layout));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LocalChapterListActivity.class.getName(), intent.getComponent().getClassName());

        LocalChapterListActivity local = Robolectric.buildActivity(LocalChapterListActivity.class, intent).setup().get();
        // Up to 750 rounds of 20 ms, about 15 s, idling the main looper each time while the
        // activity loads its summaries.
        for (int i = 0; i < 750 && local.chapterAdapter.getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, local.chapterAdapter.getCount());
        TocDownloadSummary summary = (TocDownloadSummary) local.chapterAdapter.getItem(0);
        assertEquals("b9001-toc", summary.getTocId());
        assertEquals(2, summary.getCount());
    }
}
