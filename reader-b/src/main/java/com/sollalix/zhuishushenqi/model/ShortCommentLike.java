package com.sollalix.zhuishushenqi.model;

/** Answer of liking a short comment ("ALREADY_LIKED" in msg when it was). */
public class ShortCommentLike extends Root {
}
