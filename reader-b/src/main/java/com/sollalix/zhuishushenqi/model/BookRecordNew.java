/*
 * Holds the account's shelf as the server keeps it: an array of entries, each with a book id, a
 * type and the times when the book, its reading record and the entry changed. The entries are what
 * callers read.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.Date;

/**
 * The shelf record of the account on the server: one entry per book (type "0" on the shelf, "1"
 * feeding), with when the book and its reading record last changed.
 */
public class BookRecordNew extends Root {
    /**
     * Null when nothing fills it, so callers check before iterating.
     */
    private BookV3[] bookShelfs;
    /**
     * These top-level fields match the entry's fields but have no getters.
     */
    private String _id;
    private String type;
    private Date updated;
    private Date recordUpdated;
    private Date modifyTime;

    public BookV3[] getBookShelfs() {
        return bookShelfs;
    }

    public static class BookV3 implements Serializable {
        private String _id;
        /**
         * A String, so it is compared as text ("0" or "1"), not as a number.
         */
        private String type;
        private Date updated;
        private Date recordUpdated;
        private Date modifyTime;

        /**
         * Named getId, not get_id, though it returns _id.
         */
        public String getId() {
            return _id;
        }

        public String getType() {
            return type;
        }

        public Date getUpdated() {
            return updated;
        }

        public Date getRecordUpdated() {
            return recordUpdated;
        }

        public Date getModifyTime() {
            return modifyTime;
        }
    }
}
