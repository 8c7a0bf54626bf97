/*
 * Holds one process-wide, mutable list of book entries, reached through getInstance. addBook turns
 * a BookSummary into a list entry stamped with the current time. removeBook and clear shrink the
 * list, and getBookIds flattens the entries into their book ids in list order. setBooks stores the
 * caller's list reference and getBooks returns the held reference, so changes through either are
 * seen by every other caller.
 */
package com.android.zhuishushenqi.module.booklist.data;

import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;
import com.sollalix.zhuishushenqi.model.BookSummary;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class BookListCache {

    /**
     * Created lazily by getInstance; because the field is public, code outside the class can also
     * replace it directly.
     */
    public static BookListCache instance = null;

    private List<BookListDetailModel.DataBean.BooksBean> books = new ArrayList<>();

    private BookListCache() {
    }

    // 获取 BookListCache 实例
    public synchronized static BookListCache getInstance() {
        // getInstance is synchronized, so two threads calling it at the same moment still share
        // one instance.
        if (instance == null) {
            instance = new BookListCache();
        }
        return instance;
    }

    public final void setBooks(List<BookListDetailModel.DataBean.BooksBean> books) {
        this.books = books;
    }

    public final List<BookListDetailModel.DataBean.BooksBean> getBooks() {
        return books;
    }

    public final void addBook(BookSummary bookSummary) {
        BookListDetailModel.DataBean.BooksBean booksBean = new BookListDetailModel.DataBean.BooksBean();
        BookListDetailModel.DataBean.BooksBean.BookBean item = new BookListDetailModel.DataBean.BooksBean.BookBean();
        item.set_id(bookSummary.getId());
        item.setCover(bookSummary.getCover());
        item.setMajorCate(bookSummary.getCat());
        item.setAuthor(bookSummary.getAuthor());
        item.setTitle(bookSummary.getTitle());
        item.setWordCount(bookSummary.getWordCount());
        // The timestamp is the moment of adding, and it is stored on the wrapper entry rather than
        // on the inner book.
        booksBean.setCreated(new Date());
        booksBean.setBook(item);

        books.add(booksBean);
    }

    public final void removeBook(BookListDetailModel.DataBean.BooksBean item) {
        books.remove(item);
    }

    public final List<String> getBookIds() {
        List<String> bookIds = new ArrayList<>();
        try {
            // A null or empty list gives an empty id list. An entry whose book is null throws
            // inside the try, and the ids collected before it are kept, e.g. entries A, null-book,
            // C return only A's id.
            if (books != null && books.size() > 0) {
                for (BookListDetailModel.DataBean.BooksBean item : books) {
                    bookIds.add(item.getBook().get_id());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookIds;
    }

    public final void clear() {
        books.clear();
    }

}
