package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "SyncAccount".
 */
public class SyncAccount {
    private Long id;
    private String uid;
    public java.util.Date updateTime;

    public SyncAccount() {
    }

    public SyncAccount(Long id, String uid, java.util.Date updateTime) {
        this.id = id;
        this.uid = uid;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public java.util.Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(java.util.Date updateTime) {
        this.updateTime = updateTime;
    }
}
