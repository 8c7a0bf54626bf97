package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "ReadHistoryInfo".
 */
public class ReadHistoryInfo {
    private Long id;
    private String book_Id;
    private String book_Name;
    private String source_Id;
    private int last_Chapter;
    private String last_ChapterTitle;
    private int last_WordNum;
    private String last_Date;
    private long last_Time;

    public ReadHistoryInfo() {
    }

    public ReadHistoryInfo(Long id, String book_Id, String book_Name, String source_Id, int last_Chapter, String last_ChapterTitle, int last_WordNum, String last_Date, long last_Time) {
        this.id = id;
        this.book_Id = book_Id;
        this.book_Name = book_Name;
        this.source_Id = source_Id;
        this.last_Chapter = last_Chapter;
        this.last_ChapterTitle = last_ChapterTitle;
        this.last_WordNum = last_WordNum;
        this.last_Date = last_Date;
        this.last_Time = last_Time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBook_Id() {
        return book_Id;
    }

    public void setBook_Id(String book_Id) {
        this.book_Id = book_Id;
    }

    public String getBook_Name() {
        return book_Name;
    }

    public void setBook_Name(String book_Name) {
        this.book_Name = book_Name;
    }

    public String getSource_Id() {
        return source_Id;
    }

    public void setSource_Id(String source_Id) {
        this.source_Id = source_Id;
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

    public String getLast_Date() {
        return last_Date;
    }

    public void setLast_Date(String last_Date) {
        this.last_Date = last_Date;
    }

    public long getLast_Time() {
        return last_Time;
    }

    public void setLast_Time(long last_Time) {
        this.last_Time = last_Time;
    }
}
