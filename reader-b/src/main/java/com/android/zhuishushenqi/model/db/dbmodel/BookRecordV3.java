/*
 * Holds one BookRecordV3 row keyed by a String id, with a user id, a type string and three
 * optional Date stamps; BookRecordV3Dao maps it to its table. The id must be set before the object
 * is inserted, since the table does not generate it.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import java.util.Date;

/**
 * Entity of table "BookRecordV3".
 */
public class BookRecordV3 {
    private String id;
    private String userId;
    private Date updated;
    private Date recordUpdated;
    /**
     * type is public, unlike the other fields, so code can assign it directly without setType;
     * both paths write the same field.
     */
    public String type;
    private Date modifyTime;

    public BookRecordV3() {
    }

    public BookRecordV3(String id, String userId, Date updated, Date recordUpdated, String type, Date modifyTime) {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }
}
