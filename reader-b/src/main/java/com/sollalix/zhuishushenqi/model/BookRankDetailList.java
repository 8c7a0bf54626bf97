package com.sollalix.zhuishushenqi.model;

import java.util.List;

/** One ranking and its books. */
public class BookRankDetailList implements java.io.Serializable {
    private String _id;
    private String title;
    private List<BookRankDetail> books;

    public List<BookRankDetail> getBooks() {
        return books;
    }
}
