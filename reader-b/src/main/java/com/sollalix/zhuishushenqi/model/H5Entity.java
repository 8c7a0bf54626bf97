/*
 * Holds the id, jump type, link, page type and title a page sends, all as read-only strings.
 * Unlike NativeEntity, it carries a link and a title instead of a code.
 */
package com.sollalix.zhuishushenqi.model;

/** What a web page asks to open in a web view. */
public class H5Entity {
    private String id;
    private String jumpType;
    private String link;
    private String pageType;
    private String title;

    public String getId() {
        return id;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getLink() {
        return link;
    }

    public String getPageType() {
        return pageType;
    }

    public String getTitle() {
        return title;
    }
}
