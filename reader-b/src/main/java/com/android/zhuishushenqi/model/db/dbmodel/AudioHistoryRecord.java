/*
 * Plain data holder for one row of the AudioHistoryRecord table, which AudioHistoryRecordDao fills
 * from cursors and binds into statements; no field is validated, so values are stored exactly as
 * set.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "AudioHistoryRecord".
 */
public class AudioHistoryRecord {
    /**
     * Stays null until the row is inserted, when the DAO writes the SQLite row id back here; a
     * null id at insert lets SQLite choose the key.
     */
    private Long id;
    private String bookId;
    private int chapterIndex;
    private long updated;

    public AudioHistoryRecord() {
    }

    /**
     * AudioHistoryRecordDao.readEntity calls this with the columns in table order: id, bookId,
     * chapterIndex, updated.
     */
    public AudioHistoryRecord(Long id, String bookId, int chapterIndex, long updated) {
        this.id = id;
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.updated = updated;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }
}
