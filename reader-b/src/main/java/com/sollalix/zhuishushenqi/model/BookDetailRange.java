/*
 * Holds one book card found inside a text: the book's id, title, author, cover, follower count,
 * word count and retention ratio, plus the start and end positions of its mark in that text. Every
 * field has a getter and a setter, so the object is built field by field.
 */
package com.sollalix.zhuishushenqi.model;

/** A book card found in a text: the book and where its mark starts and ends. */
public class BookDetailRange {
    private String bookId;
    private String bookTitle;
    private String author;
    /**
     * Kept exactly as set; unlike the list models, this class adds no image base URL to it.
     */
    private String cover;
    private int latelyFollower;
    private int wordCount;
    /**
     * A double here, while other book models keep the ratio as float or Float.
     */
    private double retentionRatio;
    /**
     * Start of the mark in the text. Nothing here checks that from is not past to, or that either
     * lies inside the text, so the code that finds the mark must keep both in range.
     */
    private int from;
    /**
     * End of the mark in the text; set together with from, since a range with only one end set
     * leaves the other at 0.
     */
    private int to;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getLatelyFollower() {
        return latelyFollower;
    }

    public void setLatelyFollower(int latelyFollower) {
        this.latelyFollower = latelyFollower;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public double getRetentionRatio() {
        return retentionRatio;
    }

    public void setRetentionRatio(double retentionRatio) {
        this.retentionRatio = retentionRatio;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }
}
