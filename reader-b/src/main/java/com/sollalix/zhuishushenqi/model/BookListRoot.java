/*
 * Wraps one page of a category's books as an array, read-only; it stays null when nothing fills
 * it.
 */
package com.sollalix.zhuishushenqi.model;

/** A page of the books of a category. */
public class BookListRoot extends Root {
    private CategoryBook[] books;

    public CategoryBook[] getBooks() {
        return books;
    }
}
