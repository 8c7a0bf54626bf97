/*
 * Wraps the book city's tabs and a version string, read-only.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.List;

/** The book city's pages and their version. */
public class BookCityPageBean extends Root {
    private String version;
    /**
     * Stays null when nothing fills it; callers check before iterating.
     */
    private List<BookCityBean> pages;

    public String getVersion() {
        return version;
    }

    public List<BookCityBean> getPages() {
        return pages;
    }
}
