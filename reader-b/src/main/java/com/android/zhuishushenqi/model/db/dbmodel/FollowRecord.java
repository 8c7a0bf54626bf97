/*
 * Holds one row of the FollowRecord table, pairing a userId string with a followId string under a
 * nullable generated id. FollowRecordDao reads rows into it through the three-argument constructor
 * and writes them through the getters.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "FollowRecord".
 */
public class FollowRecord {
    /**
     * Null before insertion; FollowRecordDao sets it from the new rowid.
     */
    private Long id;
    private String userId;
    private String followId;

    public FollowRecord() {
    }

    public FollowRecord(Long id, String userId, String followId) {
        this.id = id;
        this.userId = userId;
        this.followId = followId;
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

    public String getFollowId() {
        return followId;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }
}
