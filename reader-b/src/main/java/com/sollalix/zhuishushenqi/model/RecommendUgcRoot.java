package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;

/** A page of the recommended user book lists. */
public class RecommendUgcRoot extends Root {
    private RecommendUGC[] booklists;

    public RecommendUGC[] getBooklists() {
        return booklists;
    }

    public void setBooklists(RecommendUGC[] booklists) {
        this.booklists = booklists;
    }

    public static class RecommendUGC implements java.io.Serializable {
        private String id;
        private String title;
        private String author;
        private String desc;
        private String cover;
        private int bookCount;
        private int collectorCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getBookCount() {
            return bookCount;
        }

        public void setBookCount(int bookCount) {
            this.bookCount = bookCount;
        }

        public int getCollectorCount() {
            return collectorCount;
        }

        public void setCollectorCount(int collectorCount) {
            this.collectorCount = collectorCount;
        }
        /** The cover as a whole URL on the image host (null without a cover). */
        public String getFullCover() {
            return cover == null ? null : ApiService.IMAGE_BASE_URL + cover;
        }
    }
}
