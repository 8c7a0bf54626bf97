/*
 * Extends Root with an update notice's title, content and link. All three are strings with getters
 * only.
 */
package com.sollalix.zhuishushenqi.model;

public class UpdateMessage extends Root {
    private String title;
    private String content;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

}
