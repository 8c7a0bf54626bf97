/*
 * Holds the user's earlier short comment. Only its rating has a getter.
 */
package com.sollalix.zhuishushenqi.model;

/** The user's short comment on a book, to edit it again. */
public class ReEditShortComment extends Root {
    private int rating;
    private String content;

    public int getRating() {
        return rating;
    }
}
