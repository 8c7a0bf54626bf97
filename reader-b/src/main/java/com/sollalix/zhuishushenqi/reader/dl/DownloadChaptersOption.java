package com.sollalix.zhuishushenqi.reader.dl;

import android.content.Context;
import android.content.Intent;

import com.alipay.sdk.app.a.a;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.model.ChapterRoot;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderApi;
import com.sollalix.zhuishushenqi.util.AccountUtils;

/**
 * Caches a run of a book's chapters for reading without the server: one chapter after the other,
 * from the chapter links the reader left in ZSReaderSDK's download map. Progress goes out as the
 * dlReceiver broadcast that CacheProgressBarView shows (stop flag 0 running, -1 done, -2 stopped).
 */
public final class DownloadChaptersOption {
    public static final String ACTION = "com.sollalix.zhuishushenqi.dlReceiver";

    private final Context context;

    public DownloadChaptersOption(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** count 0 or less (or past the end) means up to the last chapter. */
    public final void download(String bookId, int startIndex, int count) {
        ChapterLink[] links = ZSReaderSDK.instance().getDlChapterLinksMap().get(bookId);
        if (links == null || startIndex < 0 || startIndex >= links.length) {
            return;
        }
        int end = count <= 0 ? links.length : Math.min(links.length, startIndex + count);
        ChapterManager manager = ChapterManager.getInstance();
        next(bookId, manager.getCp(), manager.getBookType(), links, startIndex, startIndex, end);
    }

    private void next(final String bookId, final String cp, final int bookType, final ChapterLink[] links,
                      final int start, final int index, final int end) {
        final int total = end - start;
        if (index >= end) {
            broadcast(bookId, total, total, -1);
            return;
        }
        broadcast(bookId, index - start, total, 0);
        String link = links[index].getLink();
        final String key = AccountUtils.getCacheKey(link);
        if (a.c(bookId, cp, key)) {
            next(bookId, cp, bookType, links, start, index + 1, end);
            return;
        }
        ReaderApi.getInstance().loadChapter(link, bookType, HttpRequestBody.HttpUiThread.ISBACKGROUND, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ChapterRoot root = (ChapterRoot) result;
                if (root == null || !root.isOk() || root.getChapter() == null) {
                    broadcast(bookId, index - start, total, -2);
                    return;
                }
                a.a(bookId, cp, key, root.getChapter());
                next(bookId, cp, bookType, links, start, index + 1, end);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                broadcast(bookId, index - start, total, -2);
            }
        });
    }

    private void broadcast(String bookId, int current, int total, int stopFlag) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("bookId", bookId);
        intent.putExtra("SerDlCurrentCount", current);
        intent.putExtra("SerDlChapterCount", total);
        intent.putExtra("SerDlStopFlag", stopFlag);
        this.context.sendBroadcast(intent);
    }
}
