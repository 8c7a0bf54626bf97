/*
 * Checks the reading history screen against the local database. Two rows are written, one through
 * the helper and one through AdvertHelper. The test then checks that both are listed, that the top
 * row opens book details for the more recent book, and that the action bar's right text clears
 * both the list and the stored rows.
 */
package com.sollalix.zhuishushenqi.ui.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Job 3: the reading history page lists the books read, newest first, from the database. */
@RunWith(RobolectricTestRunner.class)
public class ReadHistoryActivityTest {

    @Test
    public void listsWhatWasReadAndOpensTheBook() {
        ReadHistoryInfoHelper helper = ReadHistoryInfoHelper.getInstance();
        // Permissions are granted before the screen is built, because a screen without them closes
        // at once.
        UserServer.grantPermissions();
        // This row has the earlier read time of the two, so it should end up in second place.
        helper.add("b1001", "src", "2026-01-02 10:00", "第一本书", "cover1", "第3章", 2, 100, "url", 1);
        // as the reader's ReadRecordSaver writes it
        AdvertHelper.insertReadHistory("b1003", "第二本书", "cover3", "src", "作者", "第9章", 8, 10, "2026-01-05 09:00", 2);
        // setup() runs the screen through its start, so its list is already filled from the
        // database when it is read.
        ReadHistoryActivity activity = Robolectric.buildActivity(ReadHistoryActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.read_history_list);
        assertEquals(2, list.getAdapter().getCount());

        // Position 0 must be b1003, whose read time is the later one, so this also checks the
        // newest-first order.
        Shadows.shadowOf(list).performItemClick(0);
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(NewBookInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("b1003", opened.getStringExtra("book_id"));

        // After the clear, both the adapter and helper.query() must be empty, so the view and the
        // store agree.
        UserTap.tap(activity.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_custom_right_text));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, helper.query().size());
    }
}
