/*
 * Holds one row of the PostUsefulRecord table: a nullable Long id set by the database on insert,
 * text userId and postId, and an int type. Fields other than id are also public.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "PostUsefulRecord".
 */
public class PostUsefulRecord {
    private Long id;
    public int type;
    public String userId;
    public String postId;

    public PostUsefulRecord() {
    }

    /**
     * Parameters come in column order (id, userId, postId, type), not in field declaration order;
     * PostUsefulRecordDao.readEntity passes them that way.
     */
    public PostUsefulRecord(Long id, String userId, String postId, int type) {
        this.id = id;
        this.userId = userId;
        this.postId = postId;
        this.type = type;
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

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
