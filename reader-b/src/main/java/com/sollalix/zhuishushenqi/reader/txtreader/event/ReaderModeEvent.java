package com.sollalix.zhuishushenqi.reader.txtreader.event;

import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;

/**
 * Hands a book to the reader that changes reading mode / source, with the page it came from.
 */
public class ReaderModeEvent {
    private final ReaderIntentBookInfo bookInfo;
    private final int sourcePage;

    public ReaderModeEvent(ReaderIntentBookInfo bookInfo, int sourcePage) {
        this.bookInfo = bookInfo;
        this.sourcePage = sourcePage;
    }

    public ReaderIntentBookInfo getBookInfo() {
        return bookInfo;
    }

    public int getSourcePage() {
        return sourcePage;
    }
}
