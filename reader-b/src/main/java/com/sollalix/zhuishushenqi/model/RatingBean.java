/*
 * Holds a book's rating: a float score, a count, and the isEffect flag, which is read through
 * isIsEffect.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

public class RatingBean implements Serializable {
    private float score;
    private int count;
    private boolean isEffect;

    public float getScore() {
        return score;
    }

    public int getCount() {
        return count;
    }

    public boolean isIsEffect() {
        return isEffect;
    }

}
