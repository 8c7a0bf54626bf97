package com.sollalix.zhuishushenqi.model;

public class RatingBean implements java.io.Serializable {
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
