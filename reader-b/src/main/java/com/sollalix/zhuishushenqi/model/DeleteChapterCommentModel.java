/*
 * Holds a success flag and a message; only the flag is exposed.
 */
package com.sollalix.zhuishushenqi.model;

/** Answer of the comment server to deleting a comment. */
public class DeleteChapterCommentModel {
    private boolean sucess;
    private String msg;

    public boolean isSucess() {
        return sucess;
    }
}
