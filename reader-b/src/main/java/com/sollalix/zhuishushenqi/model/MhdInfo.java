/*
 * Holds a cartoon's id, name, description, cover URL and click rate, all as read-only strings.
 */
package com.sollalix.zhuishushenqi.model;

/** A cartoon as the cartoon list shows it. */
public class MhdInfo {
    private String bigbookid;
    private String name;
    private String description;
    /**
     * Returned as stored, without the image host prefix that CategoryBook.getFullCover adds.
     */
    private String coverurl;
    /**
     * Stored as a string, so any numeric use must parse it first.
     */
    private String clickrate;

    public String getBigbookid() {
        return bigbookid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public String getClickrate() {
        return clickrate;
    }
}
