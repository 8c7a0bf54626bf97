package com.sollalix.zhuishushenqi.model;

public class RatingBean implements java.io.Serializable {
    private float score;
    private int count;
    private boolean isEffect;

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

    public boolean isIsEffect() {
        return isEffect;
    }

    public void setIsEffect(boolean isEffect) {
        this.isEffect = isEffect;
    }

}
