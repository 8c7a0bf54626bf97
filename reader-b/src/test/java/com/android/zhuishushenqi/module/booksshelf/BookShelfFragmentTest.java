/*
 * Shows that BookShelfFragment fills its list from BookReadRecordHelper. The test writes two
 * BookInfo rows, attaches the fragment to a bare FragmentActivity and counts the adapter's items.
 * The @After hook deletes every row so books saved here do not show on a later test's shelf.
 */
package com.android.zhuishushenqi.module.booksshelf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sollalix.zhuishushenqi.model.BookInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shelf module lists the books of the shelf's database; an empty shelf shows no rows. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfFragmentTest {

    /** The shelf's database lives through the whole run: the next test starts with an empty shelf. */
    @After
    public void emptyTheShelf() {
        BookReadRecordHelper.getInstance().deleteAll();
    }

    private BookShelfFragment show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BookShelfFragment fragment = new BookShelfFragment();
        // commitNow runs the transaction at once, so the fragment's views and adapter exist when
        // show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void listsTheBooksOnTheShelf() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        // Cleared first as well, so the count below depends only on the two books added here.
        BookReadRecordHelper.getInstance().deleteAll();
        BookInfo first = new BookInfo();
        first.setId("shelf-1");
        first.setTitle("雪中悍刀行");
        BookReadRecordHelper.getInstance().create(first);
        BookInfo second = new BookInfo();
        second.setId("shelf-2");
        second.setTitle("诡秘之主");
        BookReadRecordHelper.getInstance().create(second);

        BookShelfFragment fragment = show();
        // Two created records give exactly two adapter items.
        assertEquals(2, fragment.mBookShelfContent.getRecyclerView().getAdapter().getItemCount());
    }
}
