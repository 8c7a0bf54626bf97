/*
 * Holds one row of the TweetCache table: a generated row key, a user id, an int type and a text
 * content. TweetCacheDao reads and writes these through the accessors.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "TweetCache".
 */
public class TweetCache {
    private Long id;
    private String userId;
    /**
     * A primitive, so it is 0 until set and never null; its column is NOT NULL.
     */
    private int type;
    private String content;

    public TweetCache() {
    }

    public TweetCache(Long id, String userId, int type, String content) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.content = content;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
