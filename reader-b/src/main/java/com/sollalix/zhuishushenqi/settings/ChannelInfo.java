/*
 * Six private strings with setters only. Each setter stores its argument as given, null included,
 * with no checks, and no method here reads a field back.
 */
package com.sollalix.zhuishushenqi.settings;

/**
 * The device facts that go with the reports (filled by report.event.DeviceInfoTask): the book
 * read, the user, the phone model, the app market, the Android release and the user's token,
 * under the field names of the report record.
 */
public class ChannelInfo {
    private String bookId;
    private String userId;
    private String sourceName;
    private String tag;
    private String extra;
    private String chapterId;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }
}
