/*
 * Builds the JSON body for posting a chapter comment. The caller fills the fields through the
 * setters and then passes the object to initParams.
 */
package com.sollalix.zhuishushenqi.model;

import com.google.gson.Gson;

/** The request to post a chapter comment (sent as JSON). */
public class SendChapterCommentParams {
    private String userid;
    private String bookid;
    private String chapterid;
    private String content;
    private int blogtype;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setBlogtype(int blogtype) {
        this.blogtype = blogtype;
    }
    /** The request as the JSON body the comment server takes. */
    public static String initParams(SendChapterCommentParams params) {
        // Gson names each JSON key after its field, so renaming a field changes the request. With
        // Gson's default settings, null Strings are left out, while blogtype is always sent, as 0
        // if it was never set.
        return new Gson().toJson(params);
    }
}
