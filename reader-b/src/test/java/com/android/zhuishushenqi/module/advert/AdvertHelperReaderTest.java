package com.android.zhuishushenqi.module.advert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadExposureRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfo;
import com.sollalix.zhuishushenqi.model.BookInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reader's records kept through AdvertHelper: history rows, the monthly flag, easou ids, ad downloads. */
@RunWith(RobolectricTestRunner.class)
public class AdvertHelperReaderTest {

    /** The helpers keep one database for the whole run: leave no rows to the next test. */
    @After
    public void removeRows() {
        ReadHistoryInfoHelper.getInstance().delete("h1");
        BookReadRecordHelper.getInstance().delete("m1");
    }

    @Test
    public void readHistoryKeepsTheCallersOrderAndTheAuthor() {
        AdvertHelper.insertReadHistory("h1", "雪中悍刀行", "cover-url", "toc-9", "烽火戏诸侯", "第三章", 2, 150,
                "2026-12-14 10:00", 7);
        ReadHistoryInfo info = ReadHistoryInfoHelper.getInstance().findReadHistory("h1");
        assertEquals("雪中悍刀行", info.getBook_Name());
        assertEquals("toc-9", info.getSource_Id());
        assertEquals("烽火戏诸侯", info.getAuthor_Name());
        assertEquals(2, info.getLast_Chapter());
        assertEquals(150, info.getLast_WordNum());
        assertTrue(ReadHistoryInfoHelper.getInstance().findBookByID("h1"));
    }

    @Test
    public void monthlyFlagFollowsTheShelfRecordOnly() {
        BookInfo book = new BookInfo();
        book.setId("m1");
        book.setTitle("诡秘之主");
        BookReadRecordHelper.getInstance().create(book);
        AdvertHelper.updateMonthlyState("m1", true);
        assertTrue(BookReadRecordHelper.getInstance().get("m1").is_mm());
        AdvertHelper.saveFlag("m1", false);
        BookReadRecord record = BookReadRecordHelper.getInstance().get("m1");
        assertFalse(record.is_mm());
        // A book that is not on the shelf gets no record.
        AdvertHelper.updateMonthlyState("not-on-shelf", true);
        assertNull(BookReadRecordHelper.getInstance().get("not-on-shelf"));
    }

    @Test
    public void easouIdsNeedBothParameters() {
        assertArrayEquals(new String[]{"g1", "n2"},
                AdvertHelper.parseEsParams("http://127.0.0.1/toc/easou?gid=g1&nid=n2&x=1"));
        assertNull(AdvertHelper.parseEsParams("http://127.0.0.1/toc/easou?gid=g1"));
        assertNull(AdvertHelper.parseEsParams(null));
    }

    @Test
    public void adDownloadNamesAndConfirmations() {
        assertEquals("game.apk", AdvertHelper.getAdType("http://127.0.0.1/dl/game.apk?ch=1"));
        assertEquals("game.apk", AdvertHelper.getAdType("http://127.0.0.1/dl/game"));
        assertEquals("download.apk", AdvertHelper.getAdType("http://127.0.0.1/dl/"));
        assertFalse(AdvertHelper.isAdFreeReadConfirmed("b-9"));
        AdvertHelper.setAdFreeReadConfirmed("b-9");
        assertTrue(AdvertHelper.isAdFreeReadConfirmed("b-9"));
        assertFalse(AdvertHelper.isAdFreeReadConfirmed("b-10"));
    }

    @Test
    public void bookShownFiveTimesTodayIsAvoided() {
        long now = System.currentTimeMillis();
        for (int i = 0; i < 5; i++) {
            AdvertHelper.insertExposureRecord("e5", i % 3, now);
        }
        for (int i = 0; i < 4; i++) {
            AdvertHelper.insertExposureRecord("e4", 2, now);
        }
        BookReadExposureRecordHelper helper = BookReadExposureRecordHelper.getInstance();
        assertTrue(helper.queryBookExposureInAllPosition().contains("e5"));
        assertFalse(helper.queryBookExposureInAllPosition().contains("e4"));
        assertTrue(helper.queryBookExposureInBookDetail().contains("e4"));
        helper.deleteAll();
    }
}
