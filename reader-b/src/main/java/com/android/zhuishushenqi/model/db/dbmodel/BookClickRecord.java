/*
 * Plain data holder for one row of the BookClickRecord table: a book id, a text time field, a
 * count and a send_status flag. book_id, today_time and send_status are public, so callers can
 * change them without the setters; the DAO reads them only through the getters when binding.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "BookClickRecord".
 */
public class BookClickRecord {
    /**
     * Null until insert, when BookClickRecordDao stores the SQLite row id here.
     */
    private Long id;
    public String book_id;
    public String today_time;
    /**
     * Stored as a NOT NULL integer; nothing here increments it or keeps it from going negative.
     */
    private int count;
    public boolean send_status;

    public BookClickRecord() {
    }

    /**
     * BookClickRecordDao.readEntity passes the five columns here in table order.
     */
    public BookClickRecord(Long id, String book_id, String today_time, int count, boolean send_status) {
        this.id = id;
        this.book_id = book_id;
        this.today_time = today_time;
        this.count = count;
        this.send_status = send_status;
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

    public String getToday_time() {
        return today_time;
    }

    public void setToday_time(String today_time) {
        this.today_time = today_time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSend_status() {
        return send_status;
    }

    public void setSend_status(boolean send_status) {
        this.send_status = send_status;
    }
}
