package com.sollalix.zhuishushenqi.reader.txtreader.event;

/**
 * Posted a moment after a comment was sent, to show the comment list again.
 */
public class ShowCommentEvent {
}
