package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "BookSyncRecord".
 */
public class BookSyncRecord {
    private Long id;
    private String userId;
    private String bookId;
    private String bookShelfs;
    private int type;
    private java.util.Date updated;
    private java.util.Date recordUpdated;
    private java.util.Date modifyTime;

    public BookSyncRecord() {
    }

    public BookSyncRecord(Long id, String userId, String bookId, String bookShelfs, int type, java.util.Date updated, java.util.Date recordUpdated, java.util.Date modifyTime) {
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

    public java.util.Date getUpdated() {
        return updated;
    }

    public void setUpdated(java.util.Date updated) {
        this.updated = updated;
    }

    public java.util.Date getRecordUpdated() {
        return recordUpdated;
    }

    public void setRecordUpdated(java.util.Date recordUpdated) {
        this.recordUpdated = recordUpdated;
    }

    public java.util.Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(java.util.Date modifyTime) {
        this.modifyTime = modifyTime;
    }
}
