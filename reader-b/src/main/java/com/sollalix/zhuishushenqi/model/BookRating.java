package com.sollalix.zhuishushenqi.model;

/** The score of a book and how many rated it. */
public class BookRating implements java.io.Serializable {
    private float score;
    private int count;

    public float getScore() {
        return score;
    }
}
