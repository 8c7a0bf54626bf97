/*
 * Holds total, yes and no counts. This class declares no getters for them.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** How many found a review helpful or not. */
public class ReviewHelpful implements Serializable {
    private int total;
    private int yes;
    private int no;
}
