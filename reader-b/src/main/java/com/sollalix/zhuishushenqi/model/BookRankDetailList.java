/*
 * Wraps one ranking and its books; only the books can be read, since _id and title have no
 * getters.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.List;

/** One ranking and its books. */
public class BookRankDetailList implements Serializable {
    private String _id;
    private String title;
    private List<BookRankDetail> books;

    public List<BookRankDetail> getBooks() {
        return books;
    }
}
