/*
 * Fetches the mystery book list in the task's work step, then opens one of those books in the
 * reader from onResult. The fetched list is handed to the reader SDK, and the book to open is
 * picked by stepping through the list with an index saved under the "randomBooks" key, so repeated
 * runs open consecutive entries. The chosen book's fields are copied into a BookInfo, which is set
 * on both the SDK and ReaderConstants.currentBook before the reader is launched. The host activity
 * may then be finished.
 */
package com.sollalix.zhuishushenqi.reader.random;

import android.app.Activity;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.task.ProgressTask;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.MysteryBook;
import com.sollalix.zhuishushenqi.model.MysteryBookList;
import com.sollalix.zhuishushenqi.reader.ReaderLauncher;
import com.sollalix.zhuishushenqi.reader.txtreader.constant.ReaderConstants;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class RandomBookTask extends ProgressTask {
    /**
     * When true, onResult finishes the host activity once the reader has been launched.
     */
    private final boolean finishAfterLoad;

    @Override
    public final Object doWork(Object[] objArr) {
        return fetchRandomBooks();
    }

    @Override
    public final void onResult(Object obj) {
        MysteryBookList list = (MysteryBookList) obj;
        if (getActivity2() != null) {
            // A null or empty result, including a failed fetch, only shows a toast and opens
            // nothing.
            if (list == null || list.getBooks() == null || list.getBooks().length <= 0) {
                ActivityStackManager.showToast(getActivity2(), "打开失败或暂时未开放");
                return;
            }
            List<MysteryBookList.MysteryBookRoot> mysteryBooks = Arrays.asList(list.getBooks());
            ZSReaderSDK.instance().setRandomBooks(mysteryBooks);
            // A value of -1 means no index has been saved yet, so a random start in 0..size-1 is
            // picked instead.
            int currentIndex = AdvertHelper.getInt(getActivity2(), "randomBooks", -1);
            if (currentIndex == -1) {
                currentIndex = (int) (Math.random() * ((double) mysteryBooks.size()));
            }
            // The index is advanced by one and wrapped: with 5 books, a saved 4 gives 5, which
            // resets to 0. The new index is saved before the book opens, so the next run opens the
            // book after it.
            int nextIndex = currentIndex + 1;
            if (nextIndex < 0 || nextIndex >= mysteryBooks.size()) {
                nextIndex = 0;
            }
            AdvertHelper.putInt(getActivity2(), "randomBooks", nextIndex);
            MysteryBookList.MysteryBookRoot mysteryBookRoot = mysteryBooks.get(nextIndex);
            MysteryBook mysteryBook = mysteryBookRoot.getBook();
            BookInfo bookInfo = new BookInfo();
            bookInfo.setId(mysteryBook.get_id());
            bookInfo.setTitle(mysteryBook.getTitle());
            bookInfo.setLastChapter(mysteryBook.getLastChapter());
            bookInfo.setUpdated(mysteryBook.getUpdated());
            bookInfo.setCover(mysteryBook.getCover());
            ZSReaderSDK.instance().setBookInfo(bookInfo);
            ReaderConstants.currentBook = bookInfo;
            ReaderOtherIntentParam otherIntentParam = ReaderOtherIntentParam.newInstance(1);
            ReaderLauncher.create(getActivity2(), otherIntentParam).openFromBookInfo(bookInfo);
            if (this.finishAfterLoad) {
                getActivity2().finish();
            }
        }
    }

    public RandomBookTask(Activity activity, int progressTxtId, boolean finishAfterLoad) {
        super(activity, progressTxtId);
        this.finishAfterLoad = finishAfterLoad;
    }

    /**
     * An IOException is logged and turned into null, which onResult reports as a failure.
     */
    private static MysteryBookList fetchRandomBooks() {
        try {
            ApiClient.init();
            return ApiClient.getApiService().getMysteryBookList();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
