/*
 * Picks the next book from a random book list. The list is handed to setRandomBooks, and a stored
 * index under randomBooks is advanced by one with wraparound. The chosen entry is copied into a
 * BookInfo for the delegate. An empty or missing list is reported as an error, and the stored
 * index is the only state kept between calls.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.MysteryBook;
import com.sollalix.zhuishushenqi.model.MysteryBookList;

import java.util.Arrays;
import java.util.List;

final class RandomBookCallback implements ResultCallback {
    private ResultCallback delegate;

    RandomBookCallback(ChapterManager manager, ResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(Object response) {
        MysteryBookList bookList = (MysteryBookList) response;
        if (bookList != null && bookList.getBooks() != null && bookList.getBooks().length > 0) {
            List<MysteryBookList.MysteryBookRoot> books = Arrays.asList(bookList.getBooks());
            ZSReaderSDK.instance().setRandomBooks(books);
            // -1 means no index has been stored yet, so the first pick starts from a random
            // position in [0, size).
            int index = AdvertHelper.getInt(ZSReaderSDK.getInstance(), "randomBooks", -1);
            if (index == -1) {
                index = (int) (Math.random() * (double) books.size());
            }

            // move on to the next book, wrapping around at the end of the list
            index = index + 1;
            // Examples with 5 books: a stored 2 becomes 3, and a stored 4 becomes 5 and wraps to
            // 0. A random start of 4 likewise becomes 0. An index stored from a longer earlier
            // list that is now out of range also resets to 0.
            if (index < 0 || index >= books.size()) {
                index = 0;
            }

            // The index is saved before the book is read, so the next response continues from it.
            AdvertHelper.put(ZSReaderSDK.getInstance(), "randomBooks", index);
            MysteryBook book = books.get(index).getBook();
            // Only the id, title, last chapter, update time, cover and author are copied, and
            // other BookInfo fields stay at their defaults.
            BookInfo bookInfo = new BookInfo();
            bookInfo.setId(book.get_id());
            bookInfo.setTitle(book.getTitle());
            bookInfo.setLastChapter(book.getLastChapter());
            bookInfo.setUpdated(book.getUpdated());
            bookInfo.setCover(book.getCover());
            bookInfo.setAuthor(book.getAuthor());
            this.delegate.onSuccess(bookInfo);
        } else {
            this.delegate.onError(new ErrorInfo("返回值为空", "打开失败或暂时未开放"));
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        this.delegate.onError(error);
    }
}
