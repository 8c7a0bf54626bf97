/*
 * Checks how a nurtured book's progress line follows from its chapter counts and the list's goal
 * setting. A record fed at 10 chapters that now has 30 has grown by 20, short of the default goal
 * of 50. FeedListSettingsListener opens a five-option dialog, and picking the option at index 1
 * sets a goal that 20 chapters already meet, so the row turns to its ready text.
 */
package com.sollalix.zhuishushenqi.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A nurtured book is "fat" once it has grown by the chosen chapter count; the list's setting changes the goal. */
@RunWith(RobolectricTestRunner.class)
public class FeedProgressTest {

    @Test
    public void aLowerGoalMakesTheBookReady() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        BookInfo book = new BookInfo();
        book.setId("feed-3");
        book.setTitle("山海小记");
        BookReadRecordHelper.getInstance().create(book);
        BookReadRecord record = BookReadRecordHelper.getInstance().get("feed-3");
        record.setFeeding(true);
        // Growth is chapterCount minus chapterCountAtFeed: 30 − 10 = 20, the figure in the first
        // progress line.
        record.setChapterCountAtFeed(10);
        record.setChapterCount(30);
        BookReadRecordHelper.getInstance().addAccountInfo(record);

        FeedListActivity feed = Robolectric.buildActivity(FeedListActivity.class).setup().get();
        ListView list = (ListView) feed.findViewById(R.id.feed_list);
        shadowOf(list).populateItems();
        TextView progress = (TextView) list.getChildAt(0).findViewById(R.id.feed_item_progress);
        assertEquals("已更新20章，目标50章", progress.getText().toString());

        new FeedListSettingsListener(feed).onAction();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView options = (ListView) dialog.findViewById(R.id.item_list);
        assertEquals(5, options.getAdapter().getCount());
        shadowOf(options).populateItems();
        // The option at index 1 is clicked through the list; idling afterwards lets the new goal
        // take effect before the rows are rebuilt.
        options.performItemClick(options.getChildAt(1), 1, 1);
        ShadowLooper.idleMainLooper();

        // Rows are laid out again and the TextView is fetched anew, since the earlier reference
        // belongs to the row as first bound.
        shadowOf(list).populateItems();
        progress = (TextView) list.getChildAt(0).findViewById(R.id.feed_item_progress);
        assertEquals("已养肥，可以开始阅读了", progress.getText().toString());
    }
}
