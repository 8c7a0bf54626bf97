/*
 * Holds one BookSyncRecord row: a Long id, a user and book id, a bookShelfs string, an int type
 * and three Date stamps, all set through the full constructor or the setters. No method here
 * derives or checks any value; each getter returns exactly what was last stored.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import java.util.Date;

/**
 * Entity of table "BookSyncRecord".
 */
public class BookSyncRecord {
    private Long id;
    private String userId;
    private String bookId;
    /**
     * bookShelfs is one String; any structure inside it is up to the code that writes it.
     */
    private String bookShelfs;
    /**
     * type here is an int, while BookRecordV3.type is a String, so values cannot move between the
     * two without conversion.
     */
    private int type;
    private Date updated;
    private Date recordUpdated;
    private Date modifyTime;

    public BookSyncRecord() {
    }

    /**
     * Date arguments are kept as the same objects, not copies.
     */
    public BookSyncRecord(Long id, String userId, String bookId, String bookShelfs, int type, Date updated, Date recordUpdated, Date modifyTime) {
        this.id = id;
        this.userId = userId;
        this.bookId = bookId;
        this.bookShelfs = bookShelfs;
        this.type = type;
        this.updated = updated;
        this.recordUpdated = recordUpdated;
        this.modifyTime = modifyTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookShelfs() {
        return bookShelfs;
    }

    public void setBookShelfs(String bookShelfs) {
        this.bookShelfs = bookShelfs;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public Date getRecordUpdated() {
        return recordUpdated;
    }

    public void setRecordUpdated(Date recordUpdated) {
        this.recordUpdated = recordUpdated;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }
}
