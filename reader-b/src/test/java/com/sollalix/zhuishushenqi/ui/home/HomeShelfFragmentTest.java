package com.sollalix.zhuishushenqi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookShelf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shelf tab lists the shelf's books, pins one and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class HomeShelfFragmentTest {

    @Test
    public void listsPinsAndDeletesABook() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        AdvertHelper.putBoolean(app, HomeActivity.KEY_FIRST_IN_STORE, false);
        BookInfo book = new BookInfo();
        book.setId("book-1");
        book.setTitle("斗破苍穹");
        BookReadRecordHelper.getInstance().create(book);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeShelfFragment shelf = (HomeShelfFragment) home.getTabFragment(HomeActivity.TAB_SHELF);
        BookShelf entry = book(shelf);
        assertNotNull(entry);
        assertEquals("book-1", entry.getBookRecord().getBookId());

        HomeShelfFragment.pinToTop(shelf, entry);
        assertTrue(BookReadRecordHelper.getInstance().get("book-1").isTop());

        HomeShelfFragment.removeShelfBook(shelf, book(shelf), false);
        assertNull(book(shelf));
        assertTrue(BookReadRecordHelper.getInstance().get("book-1").getDeleted());
    }

    @Test
    public void batchEditDeletesTheSelectedBooks() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        AdvertHelper.putBoolean(app, HomeActivity.KEY_FIRST_IN_STORE, false);
        for (String id : new String[] {"batch-1", "batch-2"}) {
            BookInfo book = new BookInfo();
            book.setId(id);
            book.setTitle(id);
            BookReadRecordHelper.getInstance().create(book);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeShelfFragment shelf = (HomeShelfFragment) home.getTabFragment(HomeActivity.TAB_SHELF);
        View root = shelf.getView();

        home.onMoreMenuItem(R.id.home_menu_batch);
        assertTrue(shelf.isBatchMode());
        // Nothing selected: only a toast.
        UserTap.tap(root.findViewById(R.id.shelf_batch_delete));
        assertEquals("你没有选择要删除的书哦", ShadowToast.getTextOfLatestToast());

        UserTap.tap(root.findViewById(R.id.shelf_batch_select_all));
        new ShelfDeleteConfirmCallback(shelf, shelf.shelfAdapter.getSelectedBooks()).onConfirm(false);
        assertNull(book(shelf));
        assertFalse(shelf.isBatchMode());
    }

    /** The shelf's one book entry (the shelf may also hold an ad slot), or null. */
    private static BookShelf book(HomeShelfFragment shelf) {
        for (int i = 0; i < shelf.shelfAdapter.getCount(); i++) {
            if (shelf.shelfAdapter.getItem(i).getType() == BookShelf.TYPE_BOOK) {
                return shelf.shelfAdapter.getItem(i);
            }
        }
        return null;
    }
}
