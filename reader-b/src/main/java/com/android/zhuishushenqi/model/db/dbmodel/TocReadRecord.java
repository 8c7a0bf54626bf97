package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "TocReadRecord".
 */
public class TocReadRecord {
    private Long id;
    public String toc_id;
    public String book_id;
    private int chapterIndex;
    private String chapterTitle;
    private int charIndex;
    public int elementIndex;
    public int paragraphIndex;

    public TocReadRecord() {
    }

    public TocReadRecord(Long id, String toc_id, String book_id, int chapterIndex, String chapterTitle, int charIndex, int elementIndex, int paragraphIndex) {
        this.id = id;
        this.toc_id = toc_id;
        this.book_id = book_id;
        this.chapterIndex = chapterIndex;
        this.chapterTitle = chapterTitle;
        this.charIndex = charIndex;
        this.elementIndex = elementIndex;
        this.paragraphIndex = paragraphIndex;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToc_id() {
        return toc_id;
    }

    public void setToc_id(String toc_id) {
        this.toc_id = toc_id;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public int getCharIndex() {
        return charIndex;
    }

    public void setCharIndex(int charIndex) {
        this.charIndex = charIndex;
    }

    public int getElementIndex() {
        return elementIndex;
    }

    public void setElementIndex(int elementIndex) {
        this.elementIndex = elementIndex;
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }

    public void setParagraphIndex(int paragraphIndex) {
        this.paragraphIndex = paragraphIndex;
    }
}
