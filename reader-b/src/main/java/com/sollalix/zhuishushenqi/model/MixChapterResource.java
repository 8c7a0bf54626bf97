package com.sollalix.zhuishushenqi.model;

/** A chapter as one source holds it. */
public class MixChapterResource {
    private String host;
    private ChapterLink chapter;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public ChapterLink getChapter() {
        return chapter;
    }

    public void setChapter(ChapterLink chapter) {
        this.chapter = chapter;
    }
}
