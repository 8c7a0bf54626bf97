/*
 * Pairs a source host name with the ChapterLink that source gives for the chapter.
 */
package com.sollalix.zhuishushenqi.model;

/** A chapter as one source holds it. */
public class MixChapterResource {
    private String host;
    private ChapterLink chapter;

    public String getHost() {
        return host;
    }

    public ChapterLink getChapter() {
        return chapter;
    }
}
