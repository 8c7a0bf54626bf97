/*
 * Holds a share request's title, content, icon and link as read-only strings. It is Serializable,
 * so it can be passed whole through Java serialization.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** What a web page asks to share. */
public class ShareEntrty implements Serializable {
    private String title;
    private String content;
    private String icon;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
