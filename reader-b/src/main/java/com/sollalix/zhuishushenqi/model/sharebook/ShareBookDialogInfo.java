/*
 * Holds the four strings the share dialog uses: title, content, link and image. They are read only
 * through getters, and any of them is null when not set. The class is Serializable, so the whole
 * object can be passed or stored at once.
 */
package com.sollalix.zhuishushenqi.model.sharebook;

import com.sollalix.zhuishushenqi.model.Root;

import java.io.Serializable;

/** What the share-a-book dialog shares. */
public class ShareBookDialogInfo extends Root implements Serializable {
    private String title;
    private String content;
    private String link;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }
}
