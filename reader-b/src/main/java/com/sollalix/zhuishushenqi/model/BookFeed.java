package com.sollalix.zhuishushenqi.model;

/** The feed (nurture area) entry of the shelf. */
public class BookFeed implements java.io.Serializable {
    private String title;
    private boolean fat;

    public String getTitle() {
        return title;
    }

    public boolean isFat() {
        return fat;
    }
}
