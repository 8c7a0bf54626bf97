package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "BookRecordV3".
 */
public class BookRecordV3 {
    private String id;
    private String userId;
    private java.util.Date updated;
    private java.util.Date recordUpdated;
    public String type;
    private java.util.Date modifyTime;

    public BookRecordV3() {
    }

    public BookRecordV3(String id, String userId, java.util.Date updated, java.util.Date recordUpdated, String type, java.util.Date modifyTime) {
        this.id = id;
        this.userId = userId;
        this.updated = updated;
        this.recordUpdated = recordUpdated;
        this.type = type;
        this.modifyTime = modifyTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public java.util.Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(java.util.Date modifyTime) {
        this.modifyTime = modifyTime;
    }
}
