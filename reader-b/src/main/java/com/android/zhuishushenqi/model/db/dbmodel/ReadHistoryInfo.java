/*
 * Holds one row of the ReadHistoryInfo table, keyed by the book_Id string rather than a generated
 * number. It has text fields for date, source, cover URL, chapter title, chapter URL and names,
 * and numeric last_Chapter, last_WordNum and last_Time. ReadHistoryInfoDao reads rows through the
 * ten-argument constructor followed by setAuthor_Name. It writes rows through the getters.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "ReadHistoryInfo".
 */
public class ReadHistoryInfo {
    /**
     * Primary key; it must be non-null before insert because its column is TEXT PRIMARY KEY NOT
     * NULL.
     */
    private String book_Id;
    private String last_Date;
    private String source_Id;
    private String cover_Url;
    /**
     * last_Chapter and last_WordNum are ints in NOT NULL columns, so a new object stores 0 for
     * them unless they are set.
     */
    private int last_Chapter;
    private String last_ChapterTitle;
    private int last_WordNum;
    private String last_ChapterUrl;
    /**
     * A long, written with bindLong and read with getLong, so values beyond the int range survive
     * a round trip.
     */
    private long last_Time;
    private String book_Name;
    private String author_Name;

    public ReadHistoryInfo() {
    }

    /**
     * Takes every field except author_Name, which stays null here and must be set separately;
     * ReadHistoryInfoDao.readEntity does that right after construction.
     */
    public ReadHistoryInfo(String book_Id, String last_Date, String source_Id, String cover_Url, int last_Chapter, String last_ChapterTitle, int last_WordNum, String last_ChapterUrl, long last_Time, String book_Name) {
        this.book_Id = book_Id;
        this.last_Date = last_Date;
        this.source_Id = source_Id;
        this.cover_Url = cover_Url;
        this.last_Chapter = last_Chapter;
        this.last_ChapterTitle = last_ChapterTitle;
        this.last_WordNum = last_WordNum;
        this.last_ChapterUrl = last_ChapterUrl;
        this.last_Time = last_Time;
        this.book_Name = book_Name;
    }

    public String getBook_Id() {
        return book_Id;
    }

    public void setBook_Id(String book_Id) {
        this.book_Id = book_Id;
    }

    public String getLast_Date() {
        return last_Date;
    }

    public void setLast_Date(String last_Date) {
        this.last_Date = last_Date;
    }

    public String getSource_Id() {
        return source_Id;
    }

    public void setSource_Id(String source_Id) {
        this.source_Id = source_Id;
    }

    public String getCover_Url() {
        return cover_Url;
    }

    public void setCover_Url(String cover_Url) {
        this.cover_Url = cover_Url;
    }

    public int getLast_Chapter() {
        return last_Chapter;
    }

    public void setLast_Chapter(int last_Chapter) {
        this.last_Chapter = last_Chapter;
    }

    public String getLast_ChapterTitle() {
        return last_ChapterTitle;
    }

    public void setLast_ChapterTitle(String last_ChapterTitle) {
        this.last_ChapterTitle = last_ChapterTitle;
    }

    public int getLast_WordNum() {
        return last_WordNum;
    }

    public void setLast_WordNum(int last_WordNum) {
        this.last_WordNum = last_WordNum;
    }

    public String getLast_ChapterUrl() {
        return last_ChapterUrl;
    }

    public void setLast_ChapterUrl(String last_ChapterUrl) {
        this.last_ChapterUrl = last_ChapterUrl;
    }

    public long getLast_Time() {
        return last_Time;
    }

    public void setLast_Time(long last_Time) {
        this.last_Time = last_Time;
    }

    public String getBook_Name() {
        return book_Name;
    }

    public void setBook_Name(String book_Name) {
        this.book_Name = book_Name;
    }

    /** The cover as the history list shows it (the stored cover_Url). */
    public String getBook_Cover_Url() {
        return cover_Url;
    }

    public String getAuthor_Name() {
        return author_Name;
    }

    public void setAuthor_Name(String author_Name) {
        this.author_Name = author_Name;
    }
}
