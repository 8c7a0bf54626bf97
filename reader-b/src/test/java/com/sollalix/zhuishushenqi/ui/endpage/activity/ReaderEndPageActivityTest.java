package com.sollalix.zhuishushenqi.ui.endpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import stubserver.readerb.ReaderBServer;

/** The page after a book's last chapter recommends other books from the server. */
@RunWith(RobolectricTestRunner.class)
public class ReaderEndPageActivityTest {

    private ReaderBServer server;

    @Before
    public void startServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        server = new ReaderBServer();
        server.addFreeLimitBook("b1002");
        server.addFreeLimitBook("b1003");
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
    }

    @After
    public void stopServer() {
        ApiService.updateHost();
        server.stop();
    }

    @Test
    public void recommendsOtherBooks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderEndPageActivity.class);
        intent.putExtra("extra_book_id", "b1001");
        ReaderEndPageActivity end = Robolectric.buildActivity(ReaderEndPageActivity.class, intent).setup().get();
        RecyclerView books = (RecyclerView) end.findViewById(R.id.rv_recommend_book);
        for (int i = 0; i < 100 && books.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(books.getAdapter().getItemCount() > 0);
    }

    @Test
    public void moreRelatedBooksListsThemAll() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderEndPageActivity.class);
        intent.putExtra("extra_book_id", "b1001");
        ReaderEndPageActivity end = Robolectric.buildActivity(ReaderEndPageActivity.class, intent).setup().get();
        UserTap.tap(end, R.id.tv_recommend_more);
        Intent next = shadowOf(end).getNextStartedActivity();
        assertEquals(MoreRelatedBookActivity.class.getName(), next.getComponent().getClassName());
        MoreRelatedBookActivity more = Robolectric.buildActivity(MoreRelatedBookActivity.class, next).setup().get();
        RecyclerView books = (RecyclerView) more.findViewById(R.id.rv_more_recommend_book);
        for (int i = 0; i < 100 && books.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(books.getAdapter().getItemCount() > 0);
    }
}
