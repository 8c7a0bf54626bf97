/*
 * Holds one row of the SyncAccount table: a generated row key, a uid string and an update time.
 * SyncAccountDao binds and reads these values through the accessors, in column order.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import java.util.Date;

/**
 * Entity of table "SyncAccount".
 */
public class SyncAccount {
    private Long id;
    private String uid;
    /**
     * Public, and also reachable through getUpdateTime and setUpdateTime. The DAO stores it as
     * epoch milliseconds, and a null Date becomes a NULL column.
     */
    public Date updateTime;

    public SyncAccount() {
    }

    public SyncAccount(Long id, String uid, Date updateTime) {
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

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
