/*
 * Checks the nurture area against the local read-record database, with no server involved. Each
 * test creates a BookReadRecord through BookReadRecordHelper, adjusts it, and then builds the
 * activity, which finds the records when it sets up. The first test removes a nurtured book from
 * FeedListActivity. The second picks a shelf book in FeedAddActivity by calling
 * FeedAddConfirmListener directly.
 */
package com.sollalix.zhuishushenqi.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.model.BookInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The nurture area lists the books put there and moves one back to the shelf. */
@RunWith(RobolectricTestRunner.class)
public class FeedListActivityTest {

    @Test
    public void listsFeedingBooksAndMovesOneBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        BookInfo book = new BookInfo();
        book.setId("feed-1");
        book.setTitle("雨巷书店");
        // The record is created from a BookInfo, fetched back by id, flagged as feeding, and
        // handed to addAccountInfo. The test relies on that call to store the flag before
        // FeedListActivity reads the records.
        BookReadRecordHelper.getInstance().create(book);
        BookReadRecord record = BookReadRecordHelper.getInstance().get("feed-1");
        record.setFeeding(true);
        BookReadRecordHelper.getInstance().addAccountInfo(record);

        FeedListActivity feed = Robolectric.buildActivity(FeedListActivity.class).setup().get();
        ListView list = (ListView) feed.findViewById(R.id.feed_list);
        assertEquals(1, list.getAdapter().getCount());
        // populateItems lays out the list's rows, so getChildAt(0) exists and its remove button
        // can be tapped.
        shadowOf(list).populateItems();

        UserTap.tap(list.getChildAt(0).findViewById(R.id.feed_item_remove));
        // Idling runs what the removal posted to the main thread before the stored flag and the
        // adapter are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(BookReadRecordHelper.getInstance().get("feed-1").isFeeding());
        assertEquals(0, list.getAdapter().getCount());
        // Once the last nurtured book leaves, the adapter is empty and feed_empty is the visible
        // view.
        assertEquals(View.VISIBLE, feed.findViewById(R.id.feed_empty).getVisibility());
    }

    @Test
    public void aShelfBookIsPickedIntoTheNurtureArea() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        BookInfo book = new BookInfo();
        book.setId("feed-2");
        book.setTitle("星海归途");
        BookReadRecordHelper.getInstance().create(book);

        // FeedAddActivity lists shelf books that are not yet nurtured; feed-2 is the only one
        // here.
        FeedAddActivity add = Robolectric.buildActivity(FeedAddActivity.class).setup().get();
        // Nothing picked: only a toast.
        new FeedAddConfirmListener(add).onAction();
        assertEquals("你还没有选择移入的书籍", ShadowToast.getTextOfLatestToast());

        ListView list = (ListView) add.findViewById(R.id.book_feed_add_list);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        // Clicking row 0 marks feed-2 as picked, so the second confirm has a selection.
        list.performItemClick(list.getChildAt(0), 0, 0);
        new FeedAddConfirmListener(add).onAction();
        assertTrue(BookReadRecordHelper.getInstance().get("feed-2").isFeeding());
        // After a picked confirm the record is stored as feeding and FeedListActivity is started.
        assertEquals(FeedListActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }
}
