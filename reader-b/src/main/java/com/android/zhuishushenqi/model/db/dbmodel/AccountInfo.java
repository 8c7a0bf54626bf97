/*
 * Plain entity for an AccountInfo row: a nullable row id, a token and an int counter, each with a
 * getter and a setter. AccountInfoDao reads and writes it.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "AccountInfo".
 */
public class AccountInfo {
    /**
     * Null until the row is inserted; the DAO then sets it from the new row id.
     */
    private Long id;
    private String token;
    /**
     * A primitive int, so it is never null and maps to a NOT NULL column.
     */
    private int prevUnimpNotif;

    public AccountInfo() {
    }

    public AccountInfo(Long id, String token, int prevUnimpNotif) {
        this.id = id;
        this.token = token;
        this.prevUnimpNotif = prevUnimpNotif;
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

    public int getPrevUnimpNotif() {
        return prevUnimpNotif;
    }

    public void setPrevUnimpNotif(int prevUnimpNotif) {
        this.prevUnimpNotif = prevUnimpNotif;
    }
}
