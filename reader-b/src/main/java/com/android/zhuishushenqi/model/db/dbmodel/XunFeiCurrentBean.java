/*
 * Holds one row of the XunFeiCurrentBean table: a generated key plus two nullable strings, user_Id
 * and current. XunFeiCurrentBeanDao reads and writes these through the accessors.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "XunFeiCurrentBean".
 */
public class XunFeiCurrentBean {
    private Long id;
    /**
     * The field, its accessors, the Property and the column all use the spelling user_Id.
     */
    private String user_Id;
    private String current;

    public XunFeiCurrentBean() {
    }

    public XunFeiCurrentBean(Long id, String user_Id, String current) {
        this.id = id;
        this.user_Id = user_Id;
        this.current = current;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_Id() {
        return user_Id;
    }

    public void setUser_Id(String user_Id) {
        this.user_Id = user_Id;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }
}
