/*
 * A public-field holder the screen fills before opening a book. toReaderOpenParams builds a new
 * ReaderOpenParams on every call and copies fields across under their manager names.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.model;

import com.peltario.txtreader.lib.view.TxtReaderView;

/**
 * The reader screen's request to open a book, in the screen's own terms; toReaderOpenParams gives
 * the ChapterManager form of it.
 */
public class OpenBookParams {
    public String bookId;
    public String bookSourceId;
    public int readMode;
    public int chapterIndex;
    public boolean bookAllResource;
    public boolean userAllResource;
    public boolean bookIsMonthly;
    public boolean canUseThreeDayFree;
    public boolean isLocalBook;
    public TxtReaderView readerView;
    public boolean userContinueUseMonthlyKey;
    public boolean userContinueClickAdChapter;
    public int chapterCount;
    public boolean isUpdate;

    /**
     * A local book has no table of contents or chapter to fetch, so it opens as finished; a book
     * still being updated may have chapters past the stored table of contents.
     */
    public ReaderOpenParams toReaderOpenParams() {
        ReaderOpenParams params = new ReaderOpenParams();
        params.bookId = bookId;
        // The source id becomes cp and the read mode becomes bookType. Only the name changes; no
        // value is converted.
        params.cp = bookSourceId;
        params.bookType = readMode;
        params.currentChapter = chapterIndex;
        params.monthlyEnabled = bookIsMonthly;
        params.freeReadable = canUseThreeDayFree;
        params.finished = isLocalBook;
        params.readerView = readerView;
        params.autoBuyEnabled = userContinueUseMonthlyKey;
        params.totalChapters = chapterCount;
        params.tocComplete = isUpdate;
        // bookAllResource, userAllResource and userContinueClickAdChapter are not carried over,
        // and loadType, refreshFlag and shareBookMode stay false. A caller that needs them sets
        // them on the result.
        return params;
    }
}
