/*
 * Extends Root with a share block whose title, picture, description and link are strings. The
 * nested ShareBean is serializable and read-only.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** Answer of signing in for the day, with what to share about it. */
public class UserSignResult extends Root {
    private ShareBean share;

    /**
     * Each getter returns its field unchanged, which is null when it was never filled.
     */
    public static class ShareBean implements Serializable {
        private String title;
        private String picture;
        private String description;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getPicture() {
            return picture;
        }

        public String getDescription() {
            return description;
        }

        public String getLink() {
            return link;
        }
    }
}
