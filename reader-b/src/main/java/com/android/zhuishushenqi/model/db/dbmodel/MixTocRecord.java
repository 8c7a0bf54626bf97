/*
 * Holds one row of the MixTocRecord table: a nullable Long id that the database fills on insert,
 * two text identifiers bookId and tocId, and two int counters chapterIndex and curChapter.
 * MixTocRecordDao fills it through the full constructor or the setters when reading rows. It reads
 * it back through the getters when binding statements.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "MixTocRecord".
 */
public class MixTocRecord {
    private Long id;
    private String bookId;
    private String tocId;
    private int chapterIndex;
    private int curChapter;

    public MixTocRecord() {
    }

    public MixTocRecord(Long id, String bookId, String tocId, int chapterIndex, int curChapter) {
        this.id = id;
        this.bookId = bookId;
        this.tocId = tocId;
        this.chapterIndex = chapterIndex;
        this.curChapter = curChapter;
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

    public String getTocId() {
        return tocId;
    }

    public void setTocId(String tocId) {
        this.tocId = tocId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getCurChapter() {
        return curChapter;
    }

    public void setCurChapter(int curChapter) {
        this.curChapter = curChapter;
    }
}
