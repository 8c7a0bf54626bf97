/*
 * Does the same caching as the manager's own chapter load, but reports to a caller-provided
 * ResultCallback. A successful chapter is stored in chapterCache and handed to saveCachedChapter
 * before delegate.onSuccess receives the whole ChapterRoot.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.ChapterRoot;

final class ChapterDelegateCallback implements ResultCallback {
    private ChapterManager manager;
    private ResultCallback delegate;
    private String chapterId;

    ChapterDelegateCallback(ChapterManager manager,
                                   ResultCallback callback, String chapterId) {
        this.manager = manager;
        this.delegate = callback;
        this.chapterId = chapterId;
    }

    @Override
    public final void onSuccess(Object response) {
        ChapterRoot root = (ChapterRoot) response;
        if (root.isOk()) {
            // Caching happens before the delegate is told, so a delegate that reads chapterCache
            // for chapterId finds the new chapter.
            this.manager.chapterCache.put(this.chapterId, root.getChapter());
            com.alipay.sdk.app.a.a.saveCachedChapter(this.manager.bookId, this.manager.cp, this.chapterId, root.getChapter());
            this.delegate.onSuccess(root);
            return;
        }
        // A not-ok response becomes an ErrorInfo whose code is the string false and whose message
        // is the response's own message.
        this.delegate.onError(new ErrorInfo(String.valueOf(root.isOk()), root.getMessage()));
    }

    @Override
    public final void onError(ErrorInfo error) {
        this.delegate.onError(error);
    }
}
