/*
 * Holds a book's score and rating count; only the score can be read.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** The score of a book and how many rated it. */
public class BookRating implements Serializable {
    private float score;
    private int count;

    public float getScore() {
        return score;
    }
}
