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

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }
}
