package com.sollalix.zhuishushenqi.model;

public class MysteryBook implements java.io.Serializable {
    private String _id;
    private String title;
    private String author;
    private String cover;
    private String lastChapter;
    private java.util.Date updated;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public java.util.Date getUpdated() {
        return updated;
    }

}
