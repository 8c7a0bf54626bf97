/*
 * Holds a comment to send on a book list: the list's id, the text and, optionally, the comment it
 * replies to.
 */
package com.sollalix.zhuishushenqi.model.BookList;

import com.sollalix.zhuishushenqi.model.Root;

/** A comment sent on a book list, in reply to the comment "to" when there is one. */
public class BookListCommentBody extends Root {
    private String bookListId;
    private String content;
    private String to;

    /**
     * Stores all three values as given, with no checks; to may be null for a comment that replies
     * to no one.
     */
    public BookListCommentBody(String bookListId, String content, String to) {
        this.bookListId = bookListId;
        this.content = content;
        this.to = to;
    }

    public String getBookListId() {
        return bookListId;
    }
}
