/*
 * Adds a load result to the engine's Book: an int code and a message, both plain settable fields
 * with no checks.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.model;

import com.peltario.txtreader.lib.model.Book;

/**
 * The book handed to the txt engine for one chapter, with the result code of loading that
 * chapter: 0 loaded; other values name the error page the reader shows (see ErrorPageController).
 */
public class BookChapter extends Book {
    /**
     * An int field starts at 0, so a chapter whose code is never set counts as loaded.
     */
    private int msgCode;
    /** The server's message for a failed chapter, shown on the error page. */
    private String msgError;

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsgError() {
        return msgError;
    }

    public void setMsgError(String msgError) {
        this.msgError = msgError;
    }
}
