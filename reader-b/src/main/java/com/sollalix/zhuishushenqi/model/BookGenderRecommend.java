/*
 * Holds a recommendation response: an ok flag and an array of recommended books. Each book is an
 * instance of the nested RecommendBook class, a mutable record of listing data such as title,
 * author, cover, follower count, retention ratio, chapter count, update time, rating, purchase and
 * permission flags and an icon. The outer class only stores and returns the array.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.Date;

public class BookGenderRecommend {
    private boolean ok;
    private RecommendBook[] books;

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setBooks(RecommendBook[] books) {
        this.books = books;
    }

    public boolean isOk() {
        return this.ok;
    }

    public RecommendBook[] getBooks() {
        return this.books;
    }

    /**
     * A non-static inner class, so each RecommendBook carries a hidden reference to an enclosing
     * BookGenderRecommend, and creating one with new needs an outer instance.
     */
    public class RecommendBook {
        private String _id;
        private String title;
        private String author;
        private String shortIntro;
        private String cover;
        /**
         * Both counters are primitives and read 0 until set. The ratio is a double with no range
         * check.
         */
        private int latelyFollower;
        private double retentionRatio;
        private String lastChapter;
        private int chaptersCount;
        /**
         * A java.util.Date reference, returned and stored as is, so changes through the returned
         * object show in this record.
         */
        private Date updated;
        private boolean hasCp;
        private int sizetype;
        private boolean _ss;
        private boolean _gg;
        private boolean _le;
        private boolean _mm;
        private String contentType;
        private String majorCate;
        /**
         * Reached through getBookRating and setBookRating rather than a getRating pair.
         */
        private BookRating rating;

        /**
         * Takes no arguments and sets nothing, so every reference field starts null, every boolean
         * false and every number 0.
         */
        public RecommendBook() {
        }

        public BookRating getBookRating() {
            return this.rating;
        }

        public void setBookRating(BookRating rating) {
            this.rating = rating;
        }

        public boolean isAdvertRead() {
            return this.advertRead;
        }

        public void setAdvertRead(boolean advertRead) {
            this.advertRead = advertRead;
        }

        /**
         * Declared after the accessors that use it. Java resolves fields in the whole class body,
         * so this order has no effect on behaviour.
         */
        private boolean advertRead;
        private boolean allowVoucher;
        private boolean allowMonthly;

        /**
         * An int with no range check, stored and returned unchanged.
         */
        private int buytype;

        public int getBuytype() {
            return buytype;
        }

        public void setBuytype(int buytype) {
            this.buytype = buytype;
        }

        public boolean is_mm() {
            return _mm;
        }

        public void set_mm(boolean _mm) {
            this._mm = _mm;
        }

        /**
         * Like the other fields added below the accessors, this is null until setIcon is called.
         */
        private String icon;

        public boolean isAllowVoucher() {
            return allowVoucher;
        }

        public void setAllowVoucher(boolean allowVoucher) {
            this.allowVoucher = allowVoucher;
        }

        public boolean isAllowMonthly() {
            return allowMonthly;
        }

        public void setAllowMonthly(boolean allowMonthly) {
            this.allowMonthly = allowMonthly;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getMajorCate() {
            return majorCate;
        }

        public void setMajorCate(String majorCate) {
            this.majorCate = majorCate;
        }

        public boolean is_gg() {
            return _gg;
        }

        public void set_gg(boolean _gg) {
            this._gg = _gg;
        }

        public boolean is_le() {
            return _le;
        }

        public void set_le(boolean _le) {
            this._le = _le;
        }

        public boolean is_ss() {
            return _ss;
        }

        public void set_ss(boolean _ss) {
            this._ss = _ss;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setShortIntro(String shortIntro) {
            this.shortIntro = shortIntro;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setLatelyFollower(int latelyFollower) {
            this.latelyFollower = latelyFollower;
        }

        public void setRetentionRatio(double retentionRatio) {
            this.retentionRatio = retentionRatio;
        }

        public void setLastChapter(String lastChapter) {
            this.lastChapter = lastChapter;
        }

        /**
         * Returns the book's _id, paired with set_id above.
         */
        public String get_id() {
            return this._id;
        }

        public String getTitle() {
            return this.title;
        }

        public String getAuthor() {
            return this.author;
        }

        public String getShortIntro() {
            return this.shortIntro;
        }

        public String getCover() {
            return this.cover;
        }

        public int getLatelyFollower() {
            return this.latelyFollower;
        }

        public double getRetentionRatio() {
            return this.retentionRatio;
        }

        public String getLastChapter() {
            return this.lastChapter;
        }

        public int getChaptersCount() {
            return this.chaptersCount;
        }

        public void setChaptersCount(int chaptersCount) {
            this.chaptersCount = chaptersCount;
        }

        public Date getUpdated() {
            return this.updated;
        }

        public void setUpdated(Date updated) {
            this.updated = updated;
        }

        public boolean isHasCp() {
            return this.hasCp;
        }

        public void setHasCp(boolean hasCp) {
            this.hasCp = hasCp;
        }

        public int getSizetype() {
            return this.sizetype;
        }

        public void setSizetype(int sizetype) {
            this.sizetype = sizetype;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
