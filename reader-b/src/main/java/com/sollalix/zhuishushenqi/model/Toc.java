/*
 * A serializable chapter list of one source, with setters for its id, host and chapters.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** The chapter list of a book from one source. */
public class Toc implements Serializable {
    private String _id;
    private String source;
    private String host;
    private String link;
    /**
     * The array is stored and returned as given rather than copied, so a change made through one
     * reference shows through the other.
     */
    private ChapterLink[] chapters;

    public void set_id(String id) {
        this._id = id;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public ChapterLink[] getChapters() {
        return chapters;
    }

    public void setChapters(ChapterLink[] chapters) {
        this.chapters = chapters;
    }
}
