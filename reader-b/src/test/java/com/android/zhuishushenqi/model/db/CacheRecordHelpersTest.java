/*
 * Exercises two singleton database helpers through Robolectric. DownModelRecordHelper saves, reads
 * and deletes download records keyed by name. DnsCacheRecordHelper stores RequestTracer entries
 * per host and answers getValidIp from them. Both use the app's DB session, so the download test
 * clears that session before it reads back a value changed by a second save. The download test
 * deletes its row at the end.
 */
package com.android.zhuishushenqi.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.zhuishushenqi.component.AppComponentHolder;
import com.android.zhuishushenqi.model.db.dbhelper.DnsCacheRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.DownModelRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.DownModelRecord;
import com.sollalix.zhuishushenqi.api.dns.RequestTracer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Font download progress and the DNS cache, kept in the program's database. */
@RunWith(RobolectricTestRunner.class)
public class CacheRecordHelpersTest {

    @Test
    public void downloadProgressIsUpdatedInPlace() {
        DownModelRecordHelper helper = DownModelRecordHelper.getInstance();
        assertFalse(helper.isHasInfors("syht"));
        // The first save has start 10 and end 3,300,000 and the second has start 55 and end 1, yet
        // the end read back stays 3,300,000: a save on an existing name moves only the start
        // position.
        helper.saveInfos(new DownModelRecord("syht", 10, 3_300_000));
        // A second save of the same font only moves its progress.
        helper.saveInfos(new DownModelRecord("syht", 55, 1));
        assertTrue(helper.isHasInfors("syht"));
        // The update is plain SQL: the session's cached entity keeps the old value until the cache
        // is dropped.
        assertEquals(10, helper.getDownModelRecord("syht").get(0).getStart_pos());
        AppComponentHolder.getAppComponent().getDBHelper().getSession().clear();
        DownModelRecord record = helper.getDownModelRecord("syht").get(0);
        assertEquals(55, record.getStart_pos());
        assertEquals(3_300_000, record.getEnd_pos());
        // Two saves of one name still leave a single row.
        assertEquals(1, helper.getDownModelRecordAll().size());

        helper.delete("syht");
        assertFalse(helper.isHasInfors("syht"));
    }

    @Test
    public void dnsCacheAnswersUntilTheEntryExpires() {
        DnsCacheRecordHelper helper = DnsCacheRecordHelper.getInstance();
        // Expiry times are set from the current clock, so one entry stays valid for a minute,
        // another for two, and a third has already lapsed.
        long now = System.currentTimeMillis();
        helper.save(new RequestTracer("10.0.0.1", now + 60_000), "api.example.test");
        helper.save(new RequestTracer("10.0.0.2", now + 120_000), "api.example.test");
        // The entry that lives longest wins.
        assertEquals("10.0.0.2", helper.getValidIp("api.example.test"));

        // now - 1 makes this entry expired before its first read.
        helper.save(new RequestTracer("10.0.0.9", now - 1), "old.example.test");
        assertNull(helper.getValidIp("old.example.test"));
        // The expired entry was dropped on that read.
        assertNull(helper.getRecordByHost("old.example.test"));
        // A host that was never saved also gives null rather than an error.
        assertNull(helper.getValidIp("unknown.example.test"));
    }
}
