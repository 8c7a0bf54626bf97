/*
 * Builds the body sent to save a book list. A title and description are set, then translateBooks
 * turns the books of the list being edited into items that keep only each book's id, comment and
 * recommend index.
 */
package com.sollalix.zhuishushenqi.model.BookList;

import java.util.ArrayList;
import java.util.List;

/** A book list as it is sent to be saved: title, description and the books with their comments. */
public class BookListDetailBody {
    private String title;
    private String desc;
    /**
     * Starts as an empty list and is only ever replaced by a new one, so getBooks never returns
     * null.
     */
    private List<BookListItem> books = new ArrayList<BookListItem>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<BookListItem> getBooks() {
        return books;
    }

    /** Takes the books of the list being edited. */
    public void translateBooks(List<BookListDetailModel.DataBean.BooksBean> source) {
        // A new list on each call, so a second call replaces the books instead of adding to them.
        books = new ArrayList<BookListItem>();
        // With null input the list stays empty rather than null.
        if (source == null) {
            return;
        }
        for (BookListDetailModel.DataBean.BooksBean bean : source) {
            // Skips entries with no book or no book id; for three entries where the middle one has
            // a null book, two items are added, in the same order.
            if (bean.getBook() != null && bean.getBook().get_id() != null) {
                books.add(new BookListItem(bean.getBook().get_id(), bean.getComment(), bean.getRecommendIndex()));
            }
        }
    }

    /**
     * Only the book id has a getter; comment and recommendIndex are carried in the fields for
     * sending.
     */
    public static class BookListItem {
        private String book;
        private String comment;
        private int recommendIndex;

        public BookListItem(String book, String comment, int recommendIndex) {
            this.book = book;
            this.comment = comment;
            this.recommendIndex = recommendIndex;
        }

        public String getBook() {
            return book;
        }
    }
}
