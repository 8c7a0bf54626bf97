/*
 * Holds one row of the "BookUnSubRecord" table: a pushId string, keyed by an id that stays null
 * until the row is inserted.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "BookUnSubRecord".
 */
public class BookUnSubRecord {
    private Long id;
    public String pushId;

    public BookUnSubRecord() {
    }

    public BookUnSubRecord(Long id, String pushId) {
        this.id = id;
        this.pushId = pushId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }
}
