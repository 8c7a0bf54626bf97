package com.sollalix.zhuishushenqi.model;

/** Answer of loading one chapter. */
public class ChapterRoot implements java.io.Serializable {
    private boolean ok;
    private String message;
    private Chapter chapter;

    public boolean isOk() {
        return ok;
    }

    public String getMessage() {
        return message;
    }

    public Chapter getChapter() {
        return chapter;
    }
}
