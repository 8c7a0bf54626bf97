package com.sollalix.zhuishushenqi.model;

import java.util.List;

/** The user book lists a search found. */
public class SearchListModel extends Root {
    private List<BookList> ugcbooklists;

    public List<BookList> getUgcbooklists() {
        return ugcbooklists;
    }

    public void setUgcbooklists(List<BookList> ugcbooklists) {
        this.ugcbooklists = ugcbooklists;
    }

    public static class BookList implements java.io.Serializable {
        private String _id;
        private String title;
        private String author;
        private String cover;
        private int bookCount;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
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
    }
}
