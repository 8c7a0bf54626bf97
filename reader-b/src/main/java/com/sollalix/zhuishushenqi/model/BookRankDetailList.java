package com.sollalix.zhuishushenqi.model;

import java.util.List;

/** One ranking and its books. */
public class BookRankDetailList implements java.io.Serializable {
    private String _id;
    private String title;
    private List<BookRankDetail> books;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<BookRankDetail> getBooks() {
        return books;
    }

    public void setBooks(List<BookRankDetail> books) {
        this.books = books;
    }
}
