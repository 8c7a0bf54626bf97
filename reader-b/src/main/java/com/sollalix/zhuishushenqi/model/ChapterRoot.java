package com.sollalix.zhuishushenqi.model;

/** Answer of loading one chapter. */
public class ChapterRoot implements java.io.Serializable {
    private boolean ok;
    private String message;
    private Chapter chapter;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
    }
}
