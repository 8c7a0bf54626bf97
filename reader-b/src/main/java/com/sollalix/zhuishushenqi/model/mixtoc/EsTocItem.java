/*
 * One chapter entry: its name, its curl and an int sort, read only through getters. sort reads 0
 * when never set.
 */
package com.sollalix.zhuishushenqi.model.mixtoc;

/** One chapter of an "es" table of contents. */
public class EsTocItem {
    private String chapter_name;
    private String curl;
    private int sort;

    public String getChapter_name() {
        return chapter_name;
    }

    public String getCurl() {
        return curl;
    }

    public int getSort() {
        return sort;
    }
}
