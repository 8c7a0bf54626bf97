package com.sollalix.zhuishushenqi.model;

import java.util.List;

/**
 * The books of the account's shelf as the server has them (on the shelf and feeding), with the id
 * lists they were taken from; needSync marks a shelf the local one must be merged with.
 */
public class RemoteBookShelf extends Root {
    private Book[] books;
    private Book[] bookShelfs;
    private Book[] feedingBooks;
    private List<String> allBookIds;
    private List<String> allFeedingIds;
    private boolean needSync;

    public Book[] getBooks() {
        return books;
    }

    public Book[] getBookShelfs() {
        return bookShelfs;
    }

    public void setBookShelfs(Book[] bookShelfs) {
        this.bookShelfs = bookShelfs;
    }

    public Book[] getFeedingBooks() {
        return feedingBooks;
    }

    public void setFeedingBooks(Book[] feedingBooks) {
        this.feedingBooks = feedingBooks;
    }

    public List<String> getAllBookIds() {
        return allBookIds;
    }

    public void setAllBookIds(List<String> allBookIds) {
        this.allBookIds = allBookIds;
    }

    public List<String> getAllFeedingIds() {
        return allFeedingIds;
    }

    public void setAllFeedingIds(List<String> allFeedingIds) {
        this.allFeedingIds = allFeedingIds;
    }

    public boolean isNeedSync() {
        return needSync;
    }

    public void setNeedSync(boolean needSync) {
        this.needSync = needSync;
    }

    /** All books of the shelf: on it and feeding. */
    public int getTotalBookCounts() {
        return (bookShelfs == null ? 0 : bookShelfs.length) + (feedingBooks == null ? 0 : feedingBooks.length);
    }

    public static class Book implements java.io.Serializable {
        private String _id;
        private String title;
        private String author;
        private String cover;
        private String majorCate;
        private String contentType;
        private String lastChapter;
        private java.util.Date updated;
        private int chaptersCount;
        private int sizetype;
        private boolean _le;
        private boolean _ss;
        private boolean _gg;
        private boolean _mm;
        private boolean _ff;
        private boolean advertRead;
        private boolean allowVoucher;
        private boolean allowMonthly;
        private boolean hasCp;
        private ReadRecord readRecord;
        private int buytype;

        public int getBuytype() {
            return buytype;
        }

        public void setBuytype(int buytype) {
            this.buytype = buytype;
        }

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

        public String getMajorCate() {
            return majorCate;
        }

        public void setMajorCate(String majorCate) {
            this.majorCate = majorCate;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getLastChapter() {
            return lastChapter;
        }

        public void setLastChapter(String lastChapter) {
            this.lastChapter = lastChapter;
        }

        public java.util.Date getUpdated() {
            return updated;
        }

        public void setUpdated(java.util.Date updated) {
            this.updated = updated;
        }

        public int getChaptersCount() {
            return chaptersCount;
        }

        public void setChaptersCount(int chaptersCount) {
            this.chaptersCount = chaptersCount;
        }

        public int getSizetype() {
            return sizetype;
        }

        public void setSizetype(int sizetype) {
            this.sizetype = sizetype;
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

        public boolean is_gg() {
            return _gg;
        }

        public void set_gg(boolean _gg) {
            this._gg = _gg;
        }

        public boolean is_mm() {
            return _mm;
        }

        public void set_mm(boolean _mm) {
            this._mm = _mm;
        }

        public boolean is_ff() {
            return _ff;
        }

        public void set_ff(boolean _ff) {
            this._ff = _ff;
        }

        public boolean isAdvertRead() {
            return advertRead;
        }

        public void setAdvertRead(boolean advertRead) {
            this.advertRead = advertRead;
        }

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

        public boolean isHasCp() {
            return hasCp;
        }

        public void setHasCp(boolean hasCp) {
            this.hasCp = hasCp;
        }

        public ReadRecord getReadRecord() {
            return readRecord;
        }

        public void setReadRecord(ReadRecord readRecord) {
            this.readRecord = readRecord;
        }

        public String getId() {
            return _id;
        }
    }

    /** Where the account last was in the book. */
    public static class ReadRecord implements java.io.Serializable {
        private String book;
        private String title;
        private String tocId;
        private String tocName;
        private String updated;
        private int order;
        private int wordIndex;

        public String getBook() {
            return book;
        }

        public void setBook(String book) {
            this.book = book;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTocId() {
            return tocId;
        }

        public void setTocId(String tocId) {
            this.tocId = tocId;
        }

        public String getTocName() {
            return tocName;
        }

        public void setTocName(String tocName) {
            this.tocName = tocName;
        }

        public String getUpdated() {
            return updated;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public int getWordIndex() {
            return wordIndex;
        }

        public void setWordIndex(int wordIndex) {
            this.wordIndex = wordIndex;
        }

    }
}
