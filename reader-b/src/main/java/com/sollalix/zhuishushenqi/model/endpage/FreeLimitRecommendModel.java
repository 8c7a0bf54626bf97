/*
 * Extends Root with a list of recommended books, each of which can be read free for some chapters.
 * Each entry carries answer data read through getters and a cover path turned into a full URL. It
 * also has two local flags: whether the book can still be acted on, and whether the row is an
 * empty placeholder.
 */
package com.sollalix.zhuishushenqi.model.endpage;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.Root;

import java.util.List;

/** Books recommended at the end of a book that can be read free for a number of chapters. */
public class FreeLimitRecommendModel extends Root {
    private List<BooksBean> books;

    public List<BooksBean> getBooks() {
        return books;
    }

    public static class BooksBean {
        private String _id;
        private String title;
        private String author;
        private String cover;
        private String shortIntro;
        private String comment;
        private float otherReadRatio;
        /**
         * The number of free chapters as stored. It is 0 when it was never filled.
         */
        private int freeNum;
        private boolean free;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getShortIntro() {
            return shortIntro;
        }

        public String getComment() {
            return comment;
        }

        public float getOtherReadRatio() {
            return otherReadRatio;
        }

        public int getFreeNum() {
            return freeNum;
        }

        public boolean isFree() {
            return free;
        }

        /**
         * Starts true, so a new entry can be acted on until setDealBookEnable(false) is called.
         * The emptyView flag starts false.
         */
        private boolean dealBookEnable = true;
        private boolean emptyView;

        /**
         * Returns _id under the name getId.
         */
        public String getId() {
            return _id;
        }

        /**
         * A null cover gives null. Otherwise the path is appended to ApiService.IMAGE_BASE_URL
         * with no separator added.
         */
        public String getFullCoverUrl() {
            return cover == null ? null : ApiService.IMAGE_BASE_URL + cover;
        }

        public boolean isDealBookEnable() {
            return dealBookEnable;
        }

        public void setDealBookEnable(boolean dealBookEnable) {
            this.dealBookEnable = dealBookEnable;
        }

        public boolean isEmptyView() {
            return emptyView;
        }

        public void setEmptyView(boolean emptyView) {
            this.emptyView = emptyView;
        }
    }
}
