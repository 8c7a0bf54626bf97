package com.android.zhuishushenqi.module.advert;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadExposureRecordHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The book city's bridge records each book shown; a book shown five times today is left out of its picks. */
@RunWith(RobolectricTestRunner.class)
public class AdvertHelperReaderTest {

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
