/*
 * Caches a fetched chapter without notifying anyone. The chapter from a successful response goes
 * into the manager's chapterCache under chapterId and is passed to saveCachedChapter with bookId
 * and cp. Failures and errors are ignored.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.ChapterRoot;

final class ChapterCacheCallback implements ResultCallback {
    private ChapterManager manager;
    private String chapterId;

    ChapterCacheCallback(ChapterManager manager, String chapterId) {
        this.manager = manager;
        this.chapterId = chapterId;
    }

    @Override
    public final void onSuccess(Object response) {
        ChapterRoot chapterRoot =  ((ChapterRoot) response);
        if (chapterRoot == null || !chapterRoot.isOk()) {
            return;
        }
        // chapterId is the key for both the cache entry and the saveCachedChapter call.
        manager.chapterCache.put(chapterId, chapterRoot.getChapter());
        com.alipay.sdk.app.a.a.saveCachedChapter(manager.bookId, manager.cp, chapterId,
                chapterRoot.getChapter());
    }

    @Override
    public final void onError(ErrorInfo error) {
    }
}
