/*
 * Plain bean that pairs a book id with a JSON text string as one row of "DownStateInfo".
 * DownStateInfoDao stores both values as nullable TEXT columns.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "DownStateInfo".
 */
public class DownStateInfo {
    private Long id;
    private String bookId;
    /**
     * Kept as raw text. Nothing here parses or checks it, so any string, including null, is stored
     * as given.
     */
    private String jsonModel;

    public DownStateInfo() {
    }

    public DownStateInfo(Long id, String bookId, String jsonModel) {
        this.id = id;
        this.bookId = bookId;
        this.jsonModel = jsonModel;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getJsonModel() {
        return jsonModel;
    }

    public void setJsonModel(String jsonModel) {
        this.jsonModel = jsonModel;
    }
}
