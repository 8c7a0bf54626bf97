/*
 * Reports whether the comment server accepted the request. msg is held but has no getter here.
 */
package com.sollalix.zhuishushenqi.model;

/** Answer of the comment server to posting or praising a comment. */
public class SendChapterCommentRespone {
    private boolean sucess;
    private String msg;

    public boolean isSucess() {
        return sucess;
    }
}
