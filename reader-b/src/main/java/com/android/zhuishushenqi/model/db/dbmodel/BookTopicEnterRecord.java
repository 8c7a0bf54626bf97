/*
 * Holds one row of the "BookTopicEnterRecord" table: a book_id and its visitCount, keyed by an id
 * that is null until the row is inserted.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "BookTopicEnterRecord".
 */
public class BookTopicEnterRecord {
    private Long id;
    private String book_id;
    private int visitCount;

    /** A new row for a book not entered yet. */
    public BookTopicEnterRecord(String book_id) {
        // Starts visitCount at 0 and leaves id null, so the insert receives a fresh row id.
        this(null, book_id, 0);
    }

    public BookTopicEnterRecord() {
    }

    public BookTopicEnterRecord(Long id, String book_id, int visitCount) {
        this.id = id;
        this.book_id = book_id;
        this.visitCount = visitCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }
}
