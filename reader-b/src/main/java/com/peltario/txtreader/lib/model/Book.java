/*
 * Plain data record for one book: identity, source path, local flag, author, publisher, current
 * chapter and a nested reading bookmark.
 */
package com.peltario.txtreader.lib.model;

import java.io.Serializable;

public class Book implements Serializable {

    private static final long serialVersionUID = 1L;

    public String bookId;
    public String bookName;
    public String cover;
    public String filePath;
    public TxtChapter chapter;
    public boolean isLocal = false;
    public BookMark bookMark;
    public String author;
    public String publisher;

    /**
     * Reading position kept in several independent fields; nothing here derives one from another
     * or keeps them in step.
     */
    public static class BookMark implements Serializable {

        public boolean isPercentage = false;

        public String chapterId;

        public int chapterIndex;

        public int pagePosition;

        public float progress;

        public long progressOffset;

        public long paragraphPosition;

        public long stringOffset;

    }

}
