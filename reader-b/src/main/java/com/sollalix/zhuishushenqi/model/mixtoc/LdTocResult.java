/*
 * A chapter as a title plus a src; both strings stay null until set.
 */
package com.sollalix.zhuishushenqi.model.mixtoc;

/** One chapter of an "ld" table of contents. */
public class LdTocResult {
    private String title;
    private String src;

    public String getTitle() {
        return title;
    }

    public String getSrc() {
        return src;
    }
}
