/*
 * A serializable favourite post whose title, block and Author are read through getters.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.Date;

/** A forum post the user marked as favourite. */
public class TopicPost implements Serializable {
    private String _id;
    private String title;
    private String block;
    /**
     * Author is a separate type, and this class returns it exactly as stored.
     */
    private Author author;
    private Date created;

    public String getTitle() {
        return title;
    }

    public String getBlock() {
        return block;
    }

    public Author getAuthor() {
        return author;
    }
}
