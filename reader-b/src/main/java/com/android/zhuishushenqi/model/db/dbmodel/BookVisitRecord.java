/*
 * Holds one row of the "BookVisitRecord" table: a bookId with a visitTime, keyed by an id that
 * stays null until the row is inserted.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "BookVisitRecord".
 */
public class BookVisitRecord {
    private Long id;
    private String bookId;
    /**
     * visitTime is a primitive long, so it cannot be null and is 0 after the no-arg constructor.
     */
    private long visitTime;

    public BookVisitRecord() {
    }

    public BookVisitRecord(Long id, String bookId, long visitTime) {
        this.id = id;
        this.bookId = bookId;
        this.visitTime = visitTime;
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

    public long getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(long visitTime) {
        this.visitTime = visitTime;
    }
}
