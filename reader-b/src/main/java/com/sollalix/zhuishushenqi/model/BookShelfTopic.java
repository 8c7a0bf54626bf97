/*
 * Holds a shelf book as the community tab lists it: id, title, whole cover URL and post count, all
 * set field by field.
 */
package com.sollalix.zhuishushenqi.model;

/** A shelf book as the community tab lists it, with its post count. */
public class BookShelfTopic {
    private String bookId;
    private String title;
    /**
     * Stored already whole, so no image base URL is added on reading.
     */
    private String fullCover;
    /**
     * Has a setter but no getter in this class.
     */
    private int postCount;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFullCover() {
        return fullCover;
    }

    public void setFullCover(String fullCover) {
        this.fullCover = fullCover;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }
}
