/*
 * Holds one row of the RetweenRecord table as a mutable bean. The Long id stays null until the row
 * is stored, and the two text fields, userId and tweetId, are bound and read by RetweenRecordDao
 * in that order.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "RetweenRecord".
 */
public class RetweenRecord {
    private Long id;
    private String userId;
    private String tweetId;

    public RetweenRecord() {
    }

    public RetweenRecord(Long id, String userId, String tweetId) {
        this.id = id;
        this.userId = userId;
        this.tweetId = tweetId;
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

    public String getTweetId() {
        return tweetId;
    }

    public void setTweetId(String tweetId) {
        this.tweetId = tweetId;
    }
}
