package com.sollalix.zhuishushenqi.util.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.BookShelf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

/** The local shelf: pinned books first, then the latest read, with the shelf adverts in their slots. */
@RunWith(RobolectricTestRunner.class)
public class ShelfListManagerTest {
    private void book(String id, long readTime, boolean top, boolean deleted) {
        BookReadRecord record = new BookReadRecord();
        record.setBookId(id);
        record.setTitle(id);
        record.setReadTime(new Date(readTime));
        record.setTop(top);
        record.setDeleted(deleted);
        BookReadRecordHelper.getInstance().addAccountInfo(record);
    }

    @Before
    public void emptyShelf() {
        // The database session outlives a single test.
        for (BookReadRecord record : BookReadRecordHelper.getInstance().getAll()) {
            BookReadRecordHelper.getInstance().trulyDelete(record.getBookId());
        }
    }

    @After
    public void clearProvider() {
        ZSReaderSDK.instance().setDataProviderListener(null);
    }

    @Test
    public void adsGoToTheFirstAndFifthSlotsOfTheSortedShelf() {
        final ZSReaderSDK app = ZSReaderSDK.instance();
        final View first = new View(app);
        final View fifth = new View(app);
        app.setDataProviderListener(new ZSReaderSDK.DataProviderListener() {
            public void AdViewContext(Context context) {
            }

            public View AdViewOnBookShelfPos1(int height) {
                return first;
            }

            public View AdViewOnBookShelfPos5(int height) {
                return fifth;
            }

            public View AdViewOnBookShelfPos9(int height) {
                return null;
            }

            public View AdViewOnBookDetailPage(int height) {
                return null;
            }

            public int AdViewCreateOnPageEnd() {
                return 0;
            }

            public void AdViewBindOnPageEnd(View view, int pageIndex) {
            }
        });
        for (int i = 1; i <= 6; i++) {
            book("b" + i, i * 1000L, i == 3, false);
        }
        book("gone", 9000L, false, true);

        List<BookShelf> shelves = new ShelfListManager(app).loadShelves(false);

        String[] expected = {null, "b3", "b6", "b5", null, "b4", "b2", "b1"};
        assertEquals(expected.length, shelves.size());
        for (int i = 0; i < expected.length; i++) {
            BookShelf shelf = shelves.get(i);
            if (expected[i] == null) {
                assertEquals(BookShelf.TYPE_ADVERT, shelf.getType());
            } else {
                assertEquals(expected[i], shelf.getBookRecord().getBookId());
            }
        }
        assertSame(first, shelves.get(0).getAdView());
        assertSame(fifth, shelves.get(4).getAdView());
    }

    @Test
    public void withoutAnAdvertProviderTheShelfHasOnlyBooks() {
        book("x1", 1000L, false, false);
        book("x2", 2000L, false, false);

        List<BookShelf> shelves = new ShelfListManager(ZSReaderSDK.instance()).loadShelves(true);

        assertEquals(2, shelves.size());
        assertEquals("x2", shelves.get(0).getBookRecord().getBookId());
        assertEquals("x1", shelves.get(1).getBookRecord().getBookId());
    }
}
