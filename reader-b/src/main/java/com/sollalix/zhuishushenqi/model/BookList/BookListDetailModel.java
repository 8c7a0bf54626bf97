/*
 * Wraps a book list as the server returns it: a title, a description, an author and its books.
 * Each entry holds the book itself, the owner's comment on it, when it was added and its recommend
 * index. BookListDetailBody.translateBooks reads these entries when the list is saved again.
 */
package com.sollalix.zhuishushenqi.model.BookList;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.Root;

import java.util.Date;
import java.util.List;

/** A book list with its books and the recommendation of each. */
public class BookListDetailModel extends Root {
    /**
     * Null when nothing fills it, so callers check before reading the title or books.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * _id and author have no getters, so only the title, description and books can be read.
     */
    public static class DataBean {
        private String _id;
        private String title;
        private String desc;
        private String author;
        /**
         * Can be null; translateBooks treats a null list as no books.
         */
        private List<BooksBean> books;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public List<BooksBean> getBooks() {
            return books;
        }

        /**
         * Setters let an entry be built in code, for example when a book is added while editing,
         * and translateBooks later reads its book id, comment and recommend index.
         */
        public static class BooksBean {
            private BookBean book;
            private String comment;
            /**
             * Has a setter but no getter, so the time can be stored and not read back here.
             */
            private Date created;
            /**
             * Sent back unchanged by translateBooks as the item's recommend index.
             */
            private int recommendIndex;
            /**
             * These two flags have no accessors in this class.
             */
            private boolean dealBookEnable;
            private boolean emptyView;

            public BookBean getBook() {
                return book;
            }

            public void setBook(BookBean book) {
                this.book = book;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setCreated(Date created) {
                this.created = created;
            }

            public int getRecommendIndex() {
                return recommendIndex;
            }

            public void setRecommendIndex(int recommendIndex) {
                this.recommendIndex = recommendIndex;
            }

            /**
             * The book inside an entry; its get_id is what translateBooks uses, and an entry whose
             * book or id is null is left out when the list is saved.
             */
            public static class BookBean {
                private String _id;
                private String title;
                private String author;
                /**
                 * Written through setCover and read only as a full URL through getFullCover.
                 */
                private String cover;
                private String majorCate;
                private int wordCount;
                private String shortIntro;
                /**
                 * shortIntro, otherReadRatio, freeNum and free have no accessors here.
                 */
                private float otherReadRatio;
                private int freeNum;
                private boolean free;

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

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public String getMajorCate() {
                    return majorCate;
                }

                public void setMajorCate(String majorCate) {
                    this.majorCate = majorCate;
                }

                public int getWordCount() {
                    return wordCount;
                }

                public void setWordCount(int wordCount) {
                    this.wordCount = wordCount;
                }

                /**
                 * Joins the IMAGE_BASE_URL prefix from ApiService with the stored path; a null
                 * cover stays null.
                 */
                public String getFullCover() {
                    return cover == null ? null : ApiService.IMAGE_BASE_URL + cover;
                }
            }
        }
    }
}
