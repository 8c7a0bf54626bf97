package com.sollalix.zhuishushenqi.model.mixtoc;

/** One chapter of an "ld" table of contents. */
public class LdTocResult {
    private String title;
    private String src;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
