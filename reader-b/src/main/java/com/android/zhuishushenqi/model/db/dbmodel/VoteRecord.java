/*
 * Holds one row of the VoteRecord table: a generated key, an account id, a post id and the index
 * of a chosen vote item. VoteRecordDao reads and writes these through the accessors.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "VoteRecord".
 */
public class VoteRecord {
    private Long id;
    /**
     * Declared first, but it is the last column and the last constructor argument. As a primitive
     * it is 0 unless set.
     */
    public int vote_item_index;
    public String account_id;
    public String post_id;

    public VoteRecord() {
    }

    /**
     * Arguments follow the column order, not the field order, because VoteRecordDao.readEntity
     * passes cursor columns 0 to 3 by position.
     */
    public VoteRecord(Long id, String account_id, String post_id, int vote_item_index) {
        this.id = id;
        this.account_id = account_id;
        this.post_id = post_id;
        this.vote_item_index = vote_item_index;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public int getVote_item_index() {
        return vote_item_index;
    }

    public void setVote_item_index(int vote_item_index) {
        this.vote_item_index = vote_item_index;
    }
}
