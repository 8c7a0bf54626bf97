/*
 * Collects the fields of a chapter comment page request through setters and turns them into JSON
 * with Gson in initParams. Set every field before the call, because serialization reads the fields
 * as they stand at that moment.
 */
package com.sollalix.zhuishushenqi.model;

import com.google.gson.Gson;

/** The request for one page of a chapter's comments (sent as JSON). */
public class ChapterCommentParams {
    private String userid;
    private String bookid;
    private String chapterid;
    private int blogtype;
    private int ordertype;
    private int pageno;
    private int pagesize;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public void setBlogtype(int blogtype) {
        this.blogtype = blogtype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
    /** The request as the JSON body the comment server takes. */
    public static String initParams(ChapterCommentParams params) {
        // Gson uses the field names as keys. The int fields appear even when left at 0, and by
        // Gson's default null strings are left out. For example, calling only setBookid("b")
        // yields bookid plus the four zero-valued int fields.
        return new Gson().toJson(params);
    }
}
