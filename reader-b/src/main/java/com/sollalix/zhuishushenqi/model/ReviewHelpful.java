package com.sollalix.zhuishushenqi.model;

/** How many found a review helpful or not. */
public class ReviewHelpful implements java.io.Serializable {
    private int total;
    private int yes;
    private int no;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getYes() {
        return yes;
    }

    public void setYes(int yes) {
        this.yes = yes;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }
}
