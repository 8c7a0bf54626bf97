package com.sollalix.zhuishushenqi.model;

import java.util.List;

/** The best reviews of a book. */
public class BookReviewRoot extends Root {
    private List<BookReview> reviews;
    private int total;

    public List<BookReview> getReviews() {
        return reviews;
    }

    public void setReviews(List<BookReview> reviews) {
        this.reviews = reviews;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
