/*
 * Holds six strings that describe the event of a request report, each null until its setter runs.
 * ErrorLogUploaderImpl reads keyword as the failed URL and compares it with its own upload URL. It
 * joins filter and tags into the error reason. Separator, order and sortType have setters but no
 * getters here.
 */
package com.sollalix.zhuishushenqi.settings;

/**
 * The event part of a request report (the report builders fill it): request body, URL, status code,
 * message, user id and a remark.
 */
public class UserPrefs {
    private String separator;
    private String keyword;
    private String filter;
    private String tags;
    private String order;
    private String sortType;

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    /** The request URL. */
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /** The response status code. */
    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    /** The response or error message. */
    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
