/*
 * Common fluent contract for turning an HTTP exchange into a report: setters return the builder
 * for chaining, and getEvent and getParams expose the UserPrefs and ClientInfo records they fill.
 */
package com.sollalix.zhuishushenqi.report.event;

import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.settings.ClientInfo;
import com.sollalix.zhuishushenqi.settings.UserPrefs;

public interface ReportBuilder<Request, Response> {
    ReportBuilder setBookInfo(BookInfo bookId);
    ReportBuilder setStatus(String appMarket);
    ReportBuilder setId(String userId);
    UserPrefs getEvent();
    /**
     * Implementations use the raw type, so they receive an Object and cast it.
     */
    ReportBuilder setRequest(Request request);
    ClientInfo getParams();
    ReportBuilder setSuccess(boolean isWifi);
    ReportBuilder setParams(String... modelAndRelease);
    ReportBuilder setRemark(String mTokenId);
}
