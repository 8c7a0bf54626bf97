/*
 * Carries the account's shelf as the server sends it: three arrays of books, two id lists, and a
 * needSync flag. The shelf and feeding arrays, the id lists and the flag all have setters, so
 * other code can fill or replace them after the answer arrives. books can only be read.
 * getTotalBookCounts adds up the shelf and feeding arrays and treats a null array as empty. Each
 * Book can carry a ReadRecord that holds the account's reading place in it.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * The books of the account's shelf as the server has them (on the shelf and feeding), with the id
 * lists they were taken from; needSync marks a shelf the local one must be merged with.
 */
public class RemoteBookShelf extends Root {
    /**
     * Kept apart from bookShelfs and feedingBooks, and not counted by getTotalBookCounts.
     */
    private Book[] books;
    private Book[] bookShelfs;
    private Book[] feedingBooks;
    /**
     * These id lists are held beside the arrays. Nothing here checks that they match the arrays'
     * contents or lengths.
     */
    private List<String> allBookIds;
    private List<String> allFeedingIds;
    /**
     * Stays false unless the answer or setNeedSync sets it.
     */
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
        // A null array counts as zero. For example, 3 shelf books with feedingBooks null give 3,
        // and 3 shelf books plus 2 feeding books give 5. The books array is left out of the sum.
        return (bookShelfs == null ? 0 : bookShelfs.length) + (feedingBooks == null ? 0 : feedingBooks.length);
    }

    /**
     * One book as the remote shelf lists it: its metadata, several boolean flags, a buy type and
     * an optional ReadRecord. All fields are read-only here.
     */
    public static class Book implements Serializable {
        private String _id;
        private String title;
        private String author;
        private String cover;
        private String majorCate;
        private String contentType;
        private String lastChapter;
        private Date updated;
        private int chaptersCount;
        private int sizetype;
        /**
         * The underscore flags are read through is_le, is_ss, is_gg, is_mm and is_ff. Each stays
         * false unless it is set.
         */
        private boolean _le;
        private boolean _ss;
        private boolean _gg;
        private boolean _mm;
        private boolean _ff;
        private boolean advertRead;
        private boolean allowVoucher;
        private boolean allowMonthly;
        private boolean hasCp;
        /**
         * Null unless set, so callers must check it before reading a position from it.
         */
        private ReadRecord readRecord;
        private int buytype;

        public int getBuytype() {
            return buytype;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getCover() {
            return cover;
        }

        public String getMajorCate() {
            return majorCate;
        }

        public String getContentType() {
            return contentType;
        }

        public String getLastChapter() {
            return lastChapter;
        }

        public Date getUpdated() {
            return updated;
        }

        public int getChaptersCount() {
            return chaptersCount;
        }

        public int getSizetype() {
            return sizetype;
        }

        public boolean is_le() {
            return _le;
        }

        public boolean is_ss() {
            return _ss;
        }

        public boolean is_gg() {
            return _gg;
        }

        public boolean is_mm() {
            return _mm;
        }

        public boolean is_ff() {
            return _ff;
        }

        public boolean isAdvertRead() {
            return advertRead;
        }

        public boolean isAllowVoucher() {
            return allowVoucher;
        }

        public boolean isAllowMonthly() {
            return allowMonthly;
        }

        public boolean isHasCp() {
            return hasCp;
        }

        public ReadRecord getReadRecord() {
            return readRecord;
        }

        /**
         * Reads the _id field through getId, not through a get_id getter as other models here do.
         */
        public String getId() {
            return _id;
        }
    }

    /** Where the account last was in the book. */
    public static class ReadRecord implements Serializable {
        /**
         * Only getters are declared, so a ReadRecord cannot be changed from code.
         */
        private String book;
        private String title;
        private String tocId;
        private String tocName;
        /**
         * Kept as a raw String, not a Date as in Book.updated, so callers must parse it themselves
         * if they need a time.
         */
        private String updated;
        private int order;
        /**
         * Together with order, this fixes a place in the book. Both are plain ints that stay 0
         * when not set.
         */
        private int wordIndex;

        public String getBook() {
            return book;
        }

        public String getTitle() {
            return title;
        }

        public String getTocId() {
            return tocId;
        }

        public String getTocName() {
            return tocName;
        }

        public String getUpdated() {
            return updated;
        }

        public int getOrder() {
            return order;
        }

        public int getWordIndex() {
            return wordIndex;
        }

    }
}
