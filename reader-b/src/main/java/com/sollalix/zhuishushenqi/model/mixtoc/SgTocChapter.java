/*
 * A chapter as a name plus a url, both read-only here and null until set.
 */
package com.sollalix.zhuishushenqi.model.mixtoc;

/** One chapter of an "sg" table of contents. */
public class SgTocChapter {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
