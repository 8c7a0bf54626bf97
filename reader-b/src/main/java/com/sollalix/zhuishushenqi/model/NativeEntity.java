/*
 * Holds the id, jump type, page type and code strings a page sends. Compared with H5Entity, it has
 * a code but no link or title.
 */
package com.sollalix.zhuishushenqi.model;

/** What a web page asks to open natively (e.g. a book). */
public class NativeEntity {
    private String id;
    private String jumpType;
    private String pageType;
    private String code;

    public String getId() {
        return id;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getPageType() {
        return pageType;
    }

    public String getCode() {
        return code;
    }
}
