/*
 * Holds one row of the "CloudReadRecord" table: a reading position for a bookId, made of tocId,
 * toc_id, tocName, readTitle, bookOrder, wordIndex and readMode, plus an upDateTime string. The id
 * is null until the row is inserted. Values pass only through the constructor, getters and
 * setters; the class does no checks or conversions.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "CloudReadRecord".
 */
public class CloudReadRecord {
    private Long id;
    private String bookId;
    private String tocId;
    /**
     * tocId and toc_id are separate fields, each with its own column, and nothing here keeps them
     * equal.
     */
    private String toc_id;
    private String tocName;
    private String readTitle;
    /**
     * bookOrder, wordIndex and readMode are primitive ints, so they cannot be null and are 0 after
     * the no-arg constructor.
     */
    private int bookOrder;
    private int wordIndex;
    private int readMode;
    /**
     * Stored as a String, not a Date, so its format is whatever text the caller sets.
     */
    private String upDateTime;

    public CloudReadRecord() {
    }

    /**
     * The argument order matches the column order that CloudReadRecordDao.readEntity passes values
     * in, so reordering parameters means changing that call too.
     */
    public CloudReadRecord(Long id, String bookId, String tocId, String toc_id, String tocName, String readTitle, int bookOrder, int wordIndex, int readMode, String upDateTime) {
        this.id = id;
        this.bookId = bookId;
        this.tocId = tocId;
        this.toc_id = toc_id;
        this.tocName = tocName;
        this.readTitle = readTitle;
        this.bookOrder = bookOrder;
        this.wordIndex = wordIndex;
        this.readMode = readMode;
        this.upDateTime = upDateTime;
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

    public String getToc_id() {
        return toc_id;
    }

    public void setToc_id(String toc_id) {
        this.toc_id = toc_id;
    }

    public String getTocName() {
        return tocName;
    }

    public void setTocName(String tocName) {
        this.tocName = tocName;
    }

    public String getReadTitle() {
        return readTitle;
    }

    public void setReadTitle(String readTitle) {
        this.readTitle = readTitle;
    }

    public int getBookOrder() {
        return bookOrder;
    }

    public void setBookOrder(int bookOrder) {
        this.bookOrder = bookOrder;
    }

    public int getWordIndex() {
        return wordIndex;
    }

    public void setWordIndex(int wordIndex) {
        this.wordIndex = wordIndex;
    }

    public int getReadMode() {
        return readMode;
    }

    public void setReadMode(int readMode) {
        this.readMode = readMode;
    }

    public String getUpDateTime() {
        return upDateTime;
    }

    public void setUpDateTime(String upDateTime) {
        this.upDateTime = upDateTime;
    }
}
