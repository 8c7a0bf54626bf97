/*
 * Records one book's reading position in read history when run. It asks the history helper whether
 * the book already has an entry. If it does not, it inserts one with the current formatted time
 * and the shelf record's cover. If it does, it updates the entry's toc id, chapter, offset, time
 * and chapter title.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import android.os.SystemClock;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.util.DateUtil;

import java.util.Date;

/**
 * Writes the reading position for a book into read history, off the calling thread.
 */
final class ReadRecordSaver implements Runnable {
    /**
     * Read only for chapter titles, looked up by index when run executes.
     */
    private ChapterManager manager;
    private ReaderIntentBookInfo info;
    private int chapterIndex;
    private int charOffset;

    /**
     * The position is fixed here, so a later run writes the chapter and offset as they were at
     * construction.
     */
    ReadRecordSaver(ChapterManager manager,
                           ReaderIntentBookInfo bookInfo, int chapterIndex, int charOffset) {
        this.manager = manager;
        this.info = bookInfo;
        this.chapterIndex = chapterIndex;
        this.charOffset = charOffset;
    }

    @Override
    public final void run() {
        // Any failure while writing history is swallowed, so the caller never sees it.
        try {
            String bookId = this.info.bookId;
            // insert a new history entry if the book has none yet, otherwise update it
            if (!ReadHistoryInfoHelper.getInstance().findBookByID(bookId)) {
                String format = DateUtil.format(new Date(System.currentTimeMillis()));
                // A book not on the shelf has no record, so its history entry gets an empty cover
                // string.
                BookReadRecord onShelf = BookReadRecordHelper.getInstance().
                        getOnShelf(this.info.bookId);
                AdvertHelper.insertReadHistory(this.info.bookId, this.info.bookTitle,
                        onShelf != null ? onShelf.getFullCover() : "", this.info.tocId, this.info.author,
                        this.manager.getChapterTitle(this.chapterIndex), this.chapterIndex, this.charOffset,
                        format, (int) (SystemClock.currentThreadTimeMillis()+3600000));
                // Returning here keeps a newly inserted entry from also going through the update
                // branch.
                return;
            }
            String bookId2 = this.info.bookId;
            String tocId = this.info.tocId;
            int chapter = this.chapterIndex;
            int offset = this.charOffset;
            String format2 = DateUtil.format(new Date(System.currentTimeMillis()));
            // The title comes from the manager's current data at run time, not at construction.
            String chapterTitle = this.manager.getChapterTitle(this.chapterIndex);
            ReadHistoryInfoHelper.getInstance().update(bookId2, tocId, chapter, offset, format2, chapterTitle,
                    (int) (SystemClock.currentThreadTimeMillis()+3600000));
        } catch (Exception ignored) {
        }
    }
}
