/*
 * One error report, filled entirely in the constructor. It has no getters or setters, so only the
 * field names themselves reach the serialized form: renaming a field changes the posted key. All
 * fifteen constructor parameters are Strings, so the compiler cannot catch arguments passed in the
 * wrong order, and callers must follow the declared order.
 */
package com.sollalix.zhuishushenqi.errorlog;

/** One error report as it is posted (JSON field names are the server's). */
public class ErrorLogModel {
    private String currentDateTime;
    private String phoneIp;
    private String errorReason;
    private String deviceId;
    private String userId;
    private String phoneVersion;
    private String netType;
    private String phoneSystemVersion;
    private String bookId;
    private String partId;
    private String pageId;
    private String url;
    private String errorType;
    private String phoneSystemDisplay;
    private String bookName;

    public ErrorLogModel(String currentDateTime, String phoneIp, String errorReason, String deviceId, String userId,
                         String phoneVersion, String netType, String phoneSystemVersion, String bookId, String partId,
                         String pageId, String url, String errorType, String phoneSystemDisplay, String bookName) {
        this.currentDateTime = currentDateTime;
        this.phoneIp = phoneIp;
        this.errorReason = errorReason;
        this.deviceId = deviceId;
        this.userId = userId;
        this.phoneVersion = phoneVersion;
        this.netType = netType;
        this.phoneSystemVersion = phoneSystemVersion;
        this.bookId = bookId;
        this.partId = partId;
        this.pageId = pageId;
        this.url = url;
        this.errorType = errorType;
        this.phoneSystemDisplay = phoneSystemDisplay;
        this.bookName = bookName;
    }
}
