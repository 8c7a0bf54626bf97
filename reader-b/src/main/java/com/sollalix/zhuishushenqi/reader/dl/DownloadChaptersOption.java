/*
 * Works as a chain. download checks the range and creates the record, then next handles one
 * chapter per call and calls itself, either at once for a chapter the check passes over or from
 * the load callback, so at most one request is open at a time. The first failure ends the chain,
 * and nothing retries. The record and the broadcast are written before each chapter and again at
 * the end.
 */
package com.sollalix.zhuishushenqi.reader.dl;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.alipay.sdk.app.a.a;
import com.android.zhuishushenqi.model.db.dbhelper.BookDlRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookDlRecord;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.event.CodedMessageEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.model.ChapterRoot;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderApi;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.util.AccountUtils;

/**
 * Caches a run of a book's chapters for reading without the server: one chapter after the other,
 * from the chapter links the reader left in ZSReaderSDK's download map. Progress goes out as the
 * dlReceiver broadcast that CacheProgressBarView shows (stop flag 0 running, -1 done, -2 stopped),
 * and into the book's download record (status 2 running, 4 done, 3 stopped), each change of which goes
 * out on the main thread as a CodedMessageEvent for the book's detail page.
 */
public final class DownloadChaptersOption {
    public static final String ACTION = "com.sollalix.zhuishushenqi.dlReceiver";

    private final Context context;

    public DownloadChaptersOption(Context context) {
        // The application context is kept when there is one, so a long download does not hold on
        // to an activity. It is used only for the local broadcasts.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** count 0 or less (or past the end) means up to the last chapter. */
    public final void download(ReaderIntentBookInfo book, int startIndex, int count) {
        String bookId = book.bookId;
        ChapterLink[] links = ZSReaderSDK.instance().getDlChapterLinksMap().get(bookId);
        // If the book has no links, or the start lies outside them, nothing is recorded or
        // broadcast.
        if (links == null || startIndex < 0 || startIndex >= links.length) {
            return;
        }
        // With 100 links and start 10, count 30 gives end 40, count 0 gives 100, and count 200 is
        // cut to 100.
        int end = count <= 0 ? links.length : Math.min(links.length, startIndex + count);
        ChapterManager manager = ChapterManager.getInstance();
        // The book's first download makes its record; each step below updates it.
        if (BookDlRecordHelper.getInstance().get(bookId) == null) {
            BookDlRecordHelper.getInstance().create(bookId, book.bookTitle, book.author, book.tocId, manager.getBookType(),
                    startIndex, end - startIndex, 2);
        }
        // start and index both begin at startIndex; start stays fixed so that progress can be
        // counted from it.
        next(bookId, manager.getCp(), manager.getBookType(), links, startIndex, startIndex, end);
    }

    private void next(final String bookId, final String cp, final int bookType, final ChapterLink[] links,
                      final int start, final int index, final int end) {
        final int total = end - start;
        // On finishing, index equals end, so the record is left with zero chapters to go.
        if (index >= end) {
            record(bookId, bookType, index, end, 4);
            broadcast(bookId, total, total, -1);
            return;
        }
        record(bookId, bookType, index, end, 2);
        // Progress is counted before the chapter loads. With start 10, end 40 and index 12, the
        // broadcast says 2 of 30 and the record says chapter 12 with 28 left.
        broadcast(bookId, index - start, total, 0);
        String link = links[index].getLink();
        final String key = AccountUtils.getCacheKey(link);
        // A chapter for which this check holds is passed over at once, without a request.
        if (a.hasCachedChapter(bookId, cp, key)) {
            next(bookId, cp, bookType, links, start, index + 1, end);
            return;
        }
        // The chain continues only from inside the callback, so chapters load one after another.
        ReaderApi.getInstance().loadChapter(link, bookType, HttpRequestBody.HttpUiThread.ISBACKGROUND, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ChapterRoot root = (ChapterRoot) result;
                if (root == null || !root.isOk() || root.getChapter() == null) {
                    // The failed chapter's index is kept, so the remaining count still includes
                    // it, and the broadcast reports the chapters finished before it.
                    record(bookId, bookType, index, end, 3);
                    broadcast(bookId, index - start, total, -2);
                    return;
                }
                a.saveCachedChapter(bookId, cp, key, root.getChapter());
                next(bookId, cp, bookType, links, start, index + 1, end);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                record(bookId, bookType, index, end, 3);
                broadcast(bookId, index - start, total, -2);
            }
        });
    }

    /** The record keeps the next chapter to cache and how many are left; a book deleted meanwhile has none. */
    private static void record(final String bookId, int mode, int index, int end, final int status) {
        BookDlRecord record = BookDlRecordHelper.getInstance().get(bookId);
        if (record != null) {
            // mode is passed through as the book type, and tocId is taken from the record itself.
            BookDlRecordHelper.getInstance().update(record, record.getTocId(), mode, index, end - index, status);
            // This may run on whatever thread the load callback came on, so the event is posted to
            // the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EventBusHolder.getBus().post(new CodedMessageEvent(bookId, status));
                }
            });
        }
    }

    private void broadcast(String bookId, int current, int total, int stopFlag) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("bookId", bookId);
        intent.putExtra("SerDlCurrentCount", current);
        intent.putExtra("SerDlChapterCount", total);
        intent.putExtra("SerDlStopFlag", stopFlag);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }
}
