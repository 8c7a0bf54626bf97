/*
 * Checks that the author books screen fills its list from a local stub server's author search, and
 * shows the empty view when the author is unknown. Each test starts a fresh server and points the
 * API at it before building the activity. The open helper then pumps the main looper until loading
 * ends, and only after that does the test assert.
 */
package com.sollalix.zhuishushenqi.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

/** An author's books come from the server's author search; an unknown author shows the empty state. */
@RunWith(RobolectricTestRunner.class)
public class AuthorBooksActivityTest {

    /**
     * A new instance is started for each test and stopped after it.
     */
    private ReaderBServer server;

    @Before
    public void startServer() throws Exception {
        // The permission grants are made before any activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        server = new ReaderBServer();
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
    }

    /**
     * The host is refreshed while the server is still running, and only then is the server
     * stopped.
     */
    @After
    public void stopServer() {
        ApiService.updateHost();
        server.stop();
    }

    /**
     * Polls at most 300 times with a 50 ms sleep, about 15 s, while the common_list_pb progress
     * bar is shown. Each pass idles the main looper so that results posted from the network reach
     * the views. On timeout it returns anyway, and the assertions then fail.
     */
    private AuthorBooksActivity open(String author) throws InterruptedException {
        AuthorBooksActivity books = Robolectric.buildActivity(AuthorBooksActivity.class,
                AuthorBooksActivity.newIntent(RuntimeEnvironment.getApplication(), author)).setup().get();
        for (int i = 0; i < 300 && books.findViewById(com.sollalix.zhuishushenqi.R.id.common_list_pb).isShown(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return books;
    }

    @Test
    public void listsTheAuthorsBooks() throws Exception {
        AuthorBooksActivity books = open("林墨");
        assertEquals(1, books.adapter.getCount());
        assertEquals("雨巷书店", books.adapter.getItem(0).getTitle());
    }

    @Test
    public void anUnknownAuthorShowsTheEmptyState() throws Exception {
        // The stub server holds no books for this name.
        AuthorBooksActivity books = open("无此作者");
        assertEquals(android.view.View.VISIBLE,
                books.findViewById(com.sollalix.zhuishushenqi.R.id.common_list_empty).getVisibility());
    }
}
