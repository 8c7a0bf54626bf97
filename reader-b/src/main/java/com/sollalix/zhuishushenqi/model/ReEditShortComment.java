package com.sollalix.zhuishushenqi.model;

/** The user's short comment on a book, to edit it again. */
public class ReEditShortComment extends Root {
    private int rating;
    private String content;

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
