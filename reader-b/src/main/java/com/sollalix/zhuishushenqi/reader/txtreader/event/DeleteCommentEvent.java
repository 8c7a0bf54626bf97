/*
 * An immutable message carrying one comment id, stored as given, null included.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.event;

/**
 * Asks the chapter comment dialog to delete the comment with this id.
 */
public class DeleteCommentEvent {
    public final String commentId;

    public DeleteCommentEvent(String commentId) {
        this.commentId = commentId;
    }
}
