/*
 * Holds one BookSubRecord row: a book id with a Long key that BookSubRecordDao fills from the row
 * id on insert.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "BookSubRecord".
 */
public class BookSubRecord {
    private Long id;
    private String bookId;

    public BookSubRecord() {
    }

    public BookSubRecord(Long id, String bookId) {
        this.id = id;
        this.bookId = bookId;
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
}
