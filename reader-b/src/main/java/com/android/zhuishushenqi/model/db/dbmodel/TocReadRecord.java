/*
 * Holds one reading position for a table of contents, keyed by toc_id: the book, the toc name, the
 * chapter title and four int counters. TocReadRecordDao reads and writes it through the
 * underscore-named accessors. The camel-case methods at the bottom reach the same fields, so a
 * value set under either name is seen under both.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "TocReadRecord".
 */
public class TocReadRecord {
    public String toc_id;
    public String book_id;
    public String toc_name;
    public String chapter_title;
    /**
     * The four int fields default to 0 in the no-argument constructor. The DAO writes that 0, not
     * NULL, because their columns are NOT NULL.
     */
    public int chapter_num;
    public int character_num;
    public int elementIndex;
    public int paragraphIndex;

    public TocReadRecord() {
    }

    /**
     * Parameters follow the table's column order. TocReadRecordDao.readEntity depends on this when
     * it passes cursor columns 0 to 7 by position.
     */
    public TocReadRecord(String toc_id, String book_id, String toc_name, String chapter_title, int chapter_num, int character_num, int elementIndex, int paragraphIndex) {
        this.toc_id = toc_id;
        this.book_id = book_id;
        this.toc_name = toc_name;
        this.chapter_title = chapter_title;
        this.chapter_num = chapter_num;
        this.character_num = character_num;
        this.elementIndex = elementIndex;
        this.paragraphIndex = paragraphIndex;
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

    public String getToc_name() {
        return toc_name;
    }

    public void setToc_name(String toc_name) {
        this.toc_name = toc_name;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public void setChapter_title(String chapter_title) {
        this.chapter_title = chapter_title;
    }

    public int getChapter_num() {
        return chapter_num;
    }

    public void setChapter_num(int chapter_num) {
        this.chapter_num = chapter_num;
    }

    public int getCharacter_num() {
        return character_num;
    }

    public void setCharacter_num(int character_num) {
        this.character_num = character_num;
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

    // The reader and the book page name these columns by their reading position.

    public void setTocId(String tocId) {
        // Writes toc_id, the primary key, so changing it on a stored record makes the DAO treat it
        // as a different row.
        this.toc_id = tocId;
    }

    public void setBookId(String bookId) {
        this.book_id = bookId;
    }

    public int getChapterIndex() {
        // Alias of chapter_num: after setChapterIndex(5), getChapter_num() returns 5 and the DAO
        // stores 5 in the chapter_num column.
        return chapter_num;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapter_num = chapterIndex;
    }

    public String getChapterTitle() {
        return chapter_title;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapter_title = chapterTitle;
    }

    public int getCharIndex() {
        // Alias of character_num. elementIndex, paragraphIndex and toc_name have no camel-case
        // alias here.
        return character_num;
    }

    public void setCharIndex(int charIndex) {
        this.character_num = charIndex;
    }
}
