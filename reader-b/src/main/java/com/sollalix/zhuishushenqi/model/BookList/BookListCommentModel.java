/*
 * Wraps the comments of a book list. Each comment carries who wrote it, their level, praise count,
 * whether the user praised it, whether the writer owns the list, when it was made, its text and,
 * for replies, the parent comment's writer and text.
 */
package com.sollalix.zhuishushenqi.model.BookList;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.Root;

import java.util.Date;
import java.util.List;

/** The comments of a book list. */
public class BookListCommentModel extends Root {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only getters are given; the avatar is read through getFullAvatar, never as the raw path.
     */
    public static class DataBean {
        private String _id;
        private String userId;
        private String nickname;
        private String avatar;
        private int lv;
        private int praiseCount;
        /**
         * The getter is spelled isIsPraise, so bean tools map it to a property named isPraise.
         */
        private boolean isPraise;
        private boolean booklistOwner;
        private Date created;
        private String content;
        /**
         * The three parent fields are set only for replies; a top-level comment leaves them null.
         */
        private String parentuserId;
        private String parentNickname;
        private String parentContent;

        public String get_id() {
            return _id;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public int getLv() {
            return lv;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public boolean isIsPraise() {
            return isPraise;
        }

        public boolean isBooklistOwner() {
            return booklistOwner;
        }

        public Date getCreated() {
            return created;
        }

        public String getContent() {
            return content;
        }

        public String getParentuserId() {
            return parentuserId;
        }

        public String getParentNickname() {
            return parentNickname;
        }

        public String getParentContent() {
            return parentContent;
        }

        /**
         * Joins the IMAGE_BASE_URL prefix from ApiService with the stored relative path, for
         * example "/a.jpg" becomes that prefix plus "/a.jpg"; a missing avatar stays null rather
         * than becoming the bare prefix.
         */
        public String getFullAvatar() {
            return avatar == null ? null : ApiService.IMAGE_BASE_URL + avatar;
        }
    }
}
