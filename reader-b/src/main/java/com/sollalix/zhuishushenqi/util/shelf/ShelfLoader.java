/*
 * Builds the shelf list by turning book read records and imported txt files into BookShelf
 * entries, then sorting them with ShelfComparator using the sort index stored in preferences. The
 * comparator gets each entry's time through access$3800, so the time rules live in sortTime while
 * the ordering lives in the comparator. shelfCount keeps the size of the last load.
 */
package com.sollalix.zhuishushenqi.util.shelf;

import android.content.Context;

import com.android.zhuishushenqi.model.db.dbhelper.BookFileHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.advert.PreferencesUtil;
import com.sollalix.zhuishushenqi.model.BookShelf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Loads the local shelf: the books on the shelf (not deleted, not feeding) and the imported txt
 * files, pinned entries first, then by the sort the settings chose (0: latest read, 1: latest
 * updated).
 */
final class ShelfLoader {
    /**
     * The default when the preference is unset; any other stored value makes the updated time the
     * primary key.
     */
    private static final int SORT_BY_READ = 0;
    private final Context context;
    /**
     * Zero until loadBookShelves has completed once.
     */
    private int shelfCount;

    ShelfLoader(Context context) {
        this.context = context;
    }

    List<BookShelf> loadBookShelves() {
        List<BookShelf> shelves = new ArrayList<BookShelf>();
        // Book records are added first, then txt files. Collections.sort is stable, so entries
        // that compare equal keep this order.
        for (BookReadRecord record : BookReadRecordHelper.getInstance().getAllNoFeed()) {
            shelves.add(new BookShelf(record));
        }
        for (BookFile txt : BookFileHelper.getInstance().getAll()) {
            shelves.add(new BookShelf(txt));
        }
        int sortIndex = PreferencesUtil.getInt(context, "key_shelf_sort", SORT_BY_READ);
        Collections.sort(shelves, new ShelfComparator(this, sortIndex));
        // Set only after sorting, so a load that throws leaves the previous count.
        shelfCount = shelves.size();
        return shelves;
    }

    /** The number of entries of the last load. */
    int getShelfCount() {
        return shelfCount;
    }

    /** The time an entry sorts by: when it was last read (sort 0) or last updated (sort 1). */
    long sortTime(BookShelf shelf, int sortIndex) {
        // Each time falls back to the other when missing. Sort 0 with no read time but an updated
        // time of 1000 ms gives 1000; with both missing the result is 0.
        if (shelf.getType() == BookShelf.TYPE_BOOK && shelf.getBookRecord() != null) {
            BookReadRecord record = shelf.getBookRecord();
            Date time = sortIndex == SORT_BY_READ ? record.getReadTime() : record.getUpdated();
            if (time == null) {
                time = sortIndex == SORT_BY_READ ? record.getUpdated() : record.getReadTime();
            }
            return time == null ? 0L : time.getTime();
        }
        // Txt files have only an updated time, which is used for both sorts.
        if (shelf.getType() == BookShelf.TYPE_TXT && shelf.getTxt() != null) {
            return shelf.getTxt().getUpdated();
        }
        // Any other type, or an entry without its record or file, sorts with time 0.
        return 0L;
    }

    /** The form ShelfComparator calls. */
    static long access$3800(ShelfLoader loader, BookShelf shelf, int sortIndex) {
        // A plain pass-through to sortTime.
        return loader.sortTime(shelf, sortIndex);
    }
}
