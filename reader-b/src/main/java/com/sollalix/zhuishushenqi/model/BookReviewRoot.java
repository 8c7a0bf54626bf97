/*
 * Wraps a book's reviews and a total; only the reviews can be read.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.List;

/** The best reviews of a book. */
public class BookReviewRoot extends Root {
    private List<BookReview> reviews;
    private int total;

    public List<BookReview> getReviews() {
        return reviews;
    }
}
