/*
 * Holds a book's id, title, author, cover, last chapter title and update time, all read-only.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.Date;

public class MysteryBook implements Serializable {
    private String _id;
    private String title;
    private String author;
    private String cover;
    private String lastChapter;
    private Date updated;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * Returned as stored, not joined to the image host as CategoryBook.getFullCover does.
     */
    public String getCover() {
        return cover;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    /**
     * Returns the stored Date itself, so changing it through setTime alters this book.
     */
    public Date getUpdated() {
        return updated;
    }

}
