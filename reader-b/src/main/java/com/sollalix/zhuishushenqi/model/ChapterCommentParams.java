package com.sollalix.zhuishushenqi.model;

/** The request for one page of a chapter's comments (sent as JSON). */
public class ChapterCommentParams {
    private String userid;
    private String bookid;
    private String chapterid;
    private int blogtype;
    private int ordertype;
    private int pageno;
    private int pagesize;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public int getBlogtype() {
        return blogtype;
    }

    public void setBlogtype(int blogtype) {
        this.blogtype = blogtype;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
    /** The request as the JSON body the comment server takes. */
    public static String initParams(ChapterCommentParams params) {
        return new com.google.gson.Gson().toJson(params);
    }
}
