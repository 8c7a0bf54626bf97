/*
 * Holds a page of short comments on a book, together with the overall total. Each DocsBean gives
 * its author, content, rating, like count and update time. Its AuthorBean can return the raw
 * avatar path or a whole URL at one of two sizes through getScaleAvatar.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

/** A page of the short comments on a book. */
public class ShortComment extends Root {
    private int total;
    /**
     * Null unless the answer carries comments. Its size is separate from total.
     */
    private List<DocsBean> docs;

    public int getTotal() {
        return total;
    }

    public List<DocsBean> getDocs() {
        return docs;
    }

    public static class DocsBean implements Serializable {
        private String _id;
        private AuthorBean author;
        private String content;
        /**
         * Passed through as an int. Nothing here checks its range.
         */
        private int rating;
        private int likeCount;
        private Date updated;

        public String get_id() {
            return _id;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        public String getContent() {
            return content;
        }

        public int getRating() {
            return rating;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public Date getUpdated() {
            return updated;
        }

        public static class AuthorBean implements Serializable {
            private String _id;
            private String avatar;
            private String nickname;
            private String gender;
            private String type;
            private int lv;

            /**
             * Returns the raw stored path with no host and no size suffix. getScaleAvatar builds
             * the full URL.
             */
            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getGender() {
                return gender;
            }

            public String getType() {
                return type;
            }

            public int getLv() {
                return lv;
            }

            /** The avatar as a whole URL on the image host in the given size (2 or more: large). */
            public String getScaleAvatar(int scale) {
                // Without an avatar the result is null and no URL is built.
                if (avatar == null) {
                    return null;
                }
                // For example, scale 1 gives the base, then the avatar, then "-avatars", and scale
                // 2 or 3 gives "-avatarl" instead. Zero or negative scales fall to the small size.
                return ApiService.IMAGE_BASE_URL + avatar + (scale >= 2 ? "-avatarl" : "-avatars");
            }
        }
    }
}
