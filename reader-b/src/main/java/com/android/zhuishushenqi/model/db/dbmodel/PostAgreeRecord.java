/*
 * Holds one row of the PostAgreeRecord table: a nullable Long id filled in by the database on
 * insert, plus the text fields token and postId. PostAgreeRecordDao reads and writes it through
 * the constructor, getters and setters.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "PostAgreeRecord".
 */
public class PostAgreeRecord {
    private Long id;
    private String token;
    private String postId;

    public PostAgreeRecord() {
    }

    public PostAgreeRecord(Long id, String token, String postId) {
        this.id = id;
        this.token = token;
        this.postId = postId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }
}
