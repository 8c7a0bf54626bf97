/*
 * Holds the shelf's feed entry: a title and a fat flag, both read-only.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** The feed (nurture area) entry of the shelf. */
public class BookFeed implements Serializable {
    private String title;
    /**
     * Only a stored flag; what it changes is decided by the code that reads it.
     */
    private boolean fat;

    public String getTitle() {
        return title;
    }

    public boolean isFat() {
        return fat;
    }
}
