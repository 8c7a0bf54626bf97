package com.sollalix.zhuishushenqi.model;

/** How many found a review helpful or not. */
public class ReviewHelpful implements java.io.Serializable {
    private int total;
    private int yes;
    private int no;
}
