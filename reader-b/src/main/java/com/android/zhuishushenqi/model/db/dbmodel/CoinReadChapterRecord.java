/*
 * Holds one row of the "CoinReadChapterRecord" table: a chapterId with a readTimeSTamp, keyed by
 * an id that stays null until the row is inserted.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "CoinReadChapterRecord".
 */
public class CoinReadChapterRecord {
    private Long id;
    private String chapterId;
    /**
     * readTimeSTamp is a primitive long, so it cannot be null and is 0 after the no-arg
     * constructor.
     */
    private long readTimeSTamp;

    /** A new row (its id is given on insert). */
    public CoinReadChapterRecord(String chapterId, long readTimeSTamp) {
        this(null, chapterId, readTimeSTamp);
    }

    public CoinReadChapterRecord() {
    }

    /**
     * Sets all three fields as given; a non-null id refers to a row that already exists.
     */
    public CoinReadChapterRecord(Long id, String chapterId, long readTimeSTamp) {
        this.id = id;
        this.chapterId = chapterId;
        this.readTimeSTamp = readTimeSTamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public long getReadTimeSTamp() {
        return readTimeSTamp;
    }

    public void setReadTimeSTamp(long readTimeSTamp) {
        this.readTimeSTamp = readTimeSTamp;
    }
}
