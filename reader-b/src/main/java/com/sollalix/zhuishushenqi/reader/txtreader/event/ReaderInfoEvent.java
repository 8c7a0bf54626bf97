/*
 * An immutable carrier of one ReaderIntentBookInfo, set at construction and returned by the
 * getter. The event keeps the reference it was given rather than a copy.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.event;

import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;

/**
 * Hands a book to the open reader instead of starting a new one.
 */
public class ReaderInfoEvent {
    private final ReaderIntentBookInfo bookInfo;

    public ReaderInfoEvent(ReaderIntentBookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }

    public ReaderIntentBookInfo getBookInfo() {
        return bookInfo;
    }
}
