/*
 * Holds one row of the BookReadExposureRecord table: which book, at what position and when, with a
 * Long id that stays null until the row is inserted. BookReadExposureRecordDao reads and writes
 * these objects through the getters, the setters and the four-argument constructor.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "BookReadExposureRecord".
 */
public class BookReadExposureRecord {
    private Long id;
    private String bookId;
    private int position;
    private long exposureTimeStump;

    /** A new row (its id is given on insert). */
    public BookReadExposureRecord(String bookId, int position, long exposureTimeStump) {
        // Passes a null id so the DAO leaves the key unbound on insert and the table's
        // AUTOINCREMENT column picks it.
        this(null, bookId, position, exposureTimeStump);
    }

    public BookReadExposureRecord() {
    }

    public BookReadExposureRecord(Long id, String bookId, int position, long exposureTimeStump) {
        this.id = id;
        this.bookId = bookId;
        this.position = position;
        this.exposureTimeStump = exposureTimeStump;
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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getExposureTimeStump() {
        return exposureTimeStump;
    }

    public void setExposureTimeStump(long exposureTimeStump) {
        this.exposureTimeStump = exposureTimeStump;
    }
}
