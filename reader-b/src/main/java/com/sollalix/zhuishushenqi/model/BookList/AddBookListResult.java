/*
 * Wraps the id the server gives back after saving or publishing a book list.
 */
package com.sollalix.zhuishushenqi.model.BookList;

import com.sollalix.zhuishushenqi.model.Root;

/** The answer to saving or publishing a book list: its id. */
public class AddBookListResult extends Root {
    private String bookListId;

    public String getBookListId() {
        return bookListId;
    }
}
