/*
 * Opens the category home screen against the stub server and waits for the right-hand adapter to
 * list categories. It picks the first category that has an alias and fires the item click listener
 * for that index directly. It then checks that the started intent names CategoryDetailActivity
 * with the same alias. The detail is built from that intent and polled until its books adapter
 * holds data. The test ends with a screenshot, which is why it runs in native graphics mode.
 */
package com.sollalix.zhuishushenqi.ui.category.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.model.category.CategoryHomePageModel;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import stubserver.readerb.ReaderBServer;

/** Categories come from the server; a category opens its detail, which lists its books. */
@RunWith(RobolectricTestRunner.class)
public class CategoryHomePageActivityTest {

    private ReaderBServer server;

    @Before
    public void startServer() throws Exception {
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void categoryOpensItsBooks() throws Exception {
        CategoryHomePageActivity home = Robolectric.buildActivity(CategoryHomePageActivity.class).setup().get();
        // Polls up to about 15 seconds for the category list to fill, running the main looper each
        // round.
        for (int i = 0; i < 300 && home.rightAdapter.getCategories().isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        List<CategoryHomePageModel.CategoryBean> categories = home.rightAdapter.getCategories();
        int index = 0;
        // Null entries and entries without an alias are skipped, so the chosen index points at a
        // real, openable category.
        while (index < categories.size() && (categories.get(index) == null || categories.get(index).getAlias() == null)) {
            index++;
        }
        // Fails if no entry in the list carries an alias.
        assertTrue(index < categories.size());
        // The listener is called straight with the index, with no tap, so no view has to be laid
        // out first.
        new CategoryHomePageItemClickListener(home).onTabSelected(index);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryDetailActivity.class.getName(), next.getComponent().getClassName());
        // The alias is passed to the detail as the "extra_alias" string extra.
        assertEquals(categories.get(index).getAlias(), next.getStringExtra("extra_alias"));

        // The detail is built from the very intent the listener started, so it sees the same
        // extras.
        CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class, next).setup().get();
        // The detail's books arrive from the server; the test polls until the adapter holds at
        // least one book.
        for (int i = 0; i < 300 && detail.booksAdapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(detail.booksAdapter);
        assertTrue(!detail.booksAdapter.getData().isEmpty());
        UserTap.screenshot(detail, "category_books");
    }
}
