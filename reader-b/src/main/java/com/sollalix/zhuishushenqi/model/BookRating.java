package com.sollalix.zhuishushenqi.model;

/** The score of a book and how many rated it. */
public class BookRating implements java.io.Serializable {
    private float score;
    private int count;

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
