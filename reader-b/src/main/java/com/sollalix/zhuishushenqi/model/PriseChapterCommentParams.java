/*
 * Builds the JSON body for praising a chapter comment. The caller fills the fields through the
 * setters and then passes the object to initParams.
 */
package com.sollalix.zhuishushenqi.model;

import com.google.gson.Gson;

/** The request to praise a chapter comment (sent as JSON). */
public class PriseChapterCommentParams {
    private String userid;
    private String bookid;
    private String chapterid;
    private String chapterblogid;
    private int blogtype;
    private int praisetype;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public void setChapterblogid(String chapterblogid) {
        this.chapterblogid = chapterblogid;
    }

    public void setBlogtype(int blogtype) {
        this.blogtype = blogtype;
    }

    public void setPraisetype(int praisetype) {
        this.praisetype = praisetype;
    }
    /** The request as the JSON body the comment server takes. */
    public static String initParams(PriseChapterCommentParams params) {
        // Gson writes each field under its own name, so renaming a field changes the request's
        // keys. With Gson's default settings, String fields left null are left out. blogtype and
        // praisetype are always sent, as 0 if they were never set.
        return new Gson().toJson(params);
    }
}
