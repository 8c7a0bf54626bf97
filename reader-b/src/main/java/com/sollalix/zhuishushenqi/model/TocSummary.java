/*
 * A serializable, read-only summary of one chapter source. Its fields have no setters, so they
 * keep their defaults unless they are filled from outside the class.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.Date;

/** One source of a book's chapters: where it comes from and its latest chapter. */
public class TocSummary implements Serializable {
    private String _id;
    private String source;
    private String host;
    private String name;
    private String link;
    private String lastChapter;
    /**
     * The time of the source's last update as a Date. It is null when it was never filled.
     */
    private Date updated;
    private int chaptersCount;

    /**
     * Returns the _id field under a getter that keeps the underscore.
     */
    public String get_id() {
        return _id;
    }

    public String getSource() {
        return source;
    }

    public String getHost() {
        return host;
    }

    public String getName() {
        return name;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public Date getUpdated() {
        return updated;
    }
}
