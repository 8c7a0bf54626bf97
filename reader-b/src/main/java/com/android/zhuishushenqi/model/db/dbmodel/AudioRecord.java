/*
 * Plain data holder for one row of the AudioRecord table: a book id, three text fields, a Date and
 * a boolean. AudioRecordDao stores the Date as a millisecond count and the boolean as 0 or 1, and
 * no field is checked when it is set.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import java.util.Date;

/**
 * Entity of table "AudioRecord".
 */
public class AudioRecord {
    /**
     * Null until insert, when the DAO writes the SQLite row id back; a null id makes the insert
     * take a fresh key.
     */
    private Long id;
    private String bookId;
    private String name;
    private String desc;
    private String imgUrl;
    /**
     * Stored in a nullable INTEGER column as Date.getTime() milliseconds, so anything finer than a
     * millisecond is lost on the way through.
     */
    private Date lastUpdate;
    private boolean top;

    public AudioRecord() {
    }

    /**
     * AudioRecordDao.readEntity passes the seven columns here in table order.
     */
    public AudioRecord(Long id, String bookId, String name, String desc, String imgUrl, Date lastUpdate, boolean top) {
        this.id = id;
        this.bookId = bookId;
        this.name = name;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.lastUpdate = lastUpdate;
        this.top = top;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * getTop and isTop both return the same field; the DAO binds through getTop.
     */
    public boolean getTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isTop() {
        return top;
    }
}
