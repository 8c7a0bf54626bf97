/*
 * Plain data holder for one row of the BookCityInfo table, with four string fields and three int
 * fields besides the key. BookCityInfoDao reads and writes every field by column position, and the
 * class itself neither checks nor converts any value, so whatever a caller sets is what gets
 * stored.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "BookCityInfo".
 */
public class BookCityInfo {
    /**
     * Null until the row is inserted; the DAO then sets it to the SQLite row id, and a null id at
     * insert time lets SQLite pick the key.
     */
    private Long id;
    /**
     * Kept separately from id, which is the database key; nothing here makes this value unique or
     * non-null.
     */
    private String bookCity_Id;
    private String bookCity_Title;
    private String bookCity_Url;
    private String bookCity_Gender;
    /**
     * An int, so a row always has some value here; a new instance starts at 0 until it is set.
     */
    private int bookCity_Order;
    private int bookCity_State;
    /**
     * Stored as a NOT NULL integer; the class places no limit on its range.
     */
    private int can_Edit;

    public BookCityInfo() {
    }

    /**
     * BookCityInfoDao.readEntity calls this with all eight columns in table order, so the
     * parameter order here must match the column order.
     */
    public BookCityInfo(Long id, String bookCity_Id, String bookCity_Title, String bookCity_Url, String bookCity_Gender, int bookCity_Order, int bookCity_State, int can_Edit) {
        this.id = id;
        this.bookCity_Id = bookCity_Id;
        this.bookCity_Title = bookCity_Title;
        this.bookCity_Url = bookCity_Url;
        this.bookCity_Gender = bookCity_Gender;
        this.bookCity_Order = bookCity_Order;
        this.bookCity_State = bookCity_State;
        this.can_Edit = can_Edit;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookCity_Id() {
        return bookCity_Id;
    }

    public void setBookCity_Id(String bookCity_Id) {
        this.bookCity_Id = bookCity_Id;
    }

    public String getBookCity_Title() {
        return bookCity_Title;
    }

    public void setBookCity_Title(String bookCity_Title) {
        this.bookCity_Title = bookCity_Title;
    }

    public String getBookCity_Url() {
        return bookCity_Url;
    }

    public void setBookCity_Url(String bookCity_Url) {
        this.bookCity_Url = bookCity_Url;
    }

    public String getBookCity_Gender() {
        return bookCity_Gender;
    }

    public void setBookCity_Gender(String bookCity_Gender) {
        this.bookCity_Gender = bookCity_Gender;
    }

    public int getBookCity_Order() {
        return bookCity_Order;
    }

    public void setBookCity_Order(int bookCity_Order) {
        this.bookCity_Order = bookCity_Order;
    }

    public int getBookCity_State() {
        return bookCity_State;
    }

    public void setBookCity_State(int bookCity_State) {
        this.bookCity_State = bookCity_State;
    }

    public int getCan_Edit() {
        return can_Edit;
    }

    public void setCan_Edit(int can_Edit) {
        this.can_Edit = can_Edit;
    }
}
