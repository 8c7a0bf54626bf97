/*
 * Drives TocReadRecordHelper and ReadHistoryInfoHelper against the app database. The TOC test
 * saves two positions for toc1 and one for toc2. It shows that a save keyed by TOC id replaces the
 * earlier row, and that deleteByBookId removes only that book's rows. The history test shows that
 * update inserts a bare row that findBookByID does not count until add supplies a name, and that
 * delete removes it.
 */
package com.android.zhuishushenqi.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.zhuishushenqi.component.AppComponentHolder;
import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfo;
import com.android.zhuishushenqi.model.db.dbmodel.TocReadRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reading-position helpers keep their rows in the program's own database. */
@RunWith(RobolectricTestRunner.class)
public class ReadRecordHelpersTest {

    @Test
    public void tocPositionIsSavedAndReplacedPerToc() {
        TocReadRecordHelper helper = TocReadRecordHelper.getInstance();
        // Only the chapter index and element index of toc1's second save are checked; toc2's last
        // number comes back as its char index.
        helper.create("book1", "toc1", "host-a", "Chapter 3", 2, 120);
        helper.create("book1", "toc1", "host-a", "Chapter 5", 4, 0, 7, 3);
        helper.create("book2", "toc2", "host-b", "Chapter 1", 0, 10);

        TocReadRecord record = helper.get("toc1");
        // The second save of toc1 replaced the first one.
        assertEquals("Chapter 5", record.getChapterTitle());
        assertEquals(4, record.getChapterIndex());
        assertEquals(7, record.getElementIndex());
        // The count is 2, not 3, because toc1's two saves share one row.
        assertEquals(2, AppComponentHolder.getAppComponent().getDBHelper().getSession()
                .getTocReadRecordDao().count());

        helper.deleteByBookId("book1");
        assertNull(helper.get("toc1"));
        assertEquals(10, helper.get("toc2").getCharIndex());
        // A null TOC id gives null instead of throwing.
        assertNull(helper.get(null));
    }

    @Test
    public void readHistoryCountsOnlyNamedBooks() {
        ReadHistoryInfoHelper helper = ReadHistoryInfoHelper.getInstance();
        // An update of an unknown book inserts a row without a name.
        helper.update("b1", "src", 3, 100, "2026-01-02", "Chapter 4", 5);
        // The row made by update has no book name, so findBookByID reports false even though
        // findReadHistory finds the row.
        assertFalse(helper.findBookByID("b1"));
        assertEquals("Chapter 4", helper.findReadHistory("b1").getLast_ChapterTitle());

        // add on the same id fills in the existing row; query then returns one entry, so no second
        // row is made.
        helper.add("b1", "src", "2026-01-03", "A Book", "cover", "Chapter 6", 5, 20, "url", 9);
        assertTrue(helper.findBookByID("b1"));
        ReadHistoryInfo info = helper.findReadHistory("b1");
        assertEquals("A Book", info.getBook_Name());
        assertEquals(5, info.getLast_Chapter());
        assertEquals(1, helper.query().size());

        helper.delete("b1");
        assertNull(helper.findReadHistory("b1"));
    }
}
