/*
 * A ResultCallback bound to a ChapterManager and the key the chapter is cached under. On success
 * it writes the fetched chapter into the manager's chapterCache, then passes the same chapter on
 * with the manager's bookId and cp.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.alipay.sdk.app.a.a;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.model.ChapterRoot;

/**
 * Keeps a chapter fetched ahead of reading in the manager's memory cache and the disk cache, so
 * turning to it needs no request. A failed prefetch is dropped: the chapter is fetched again when
 * it is opened.
 */
final class ChapterPrefetchCallback implements ResultCallback {
    private ChapterManager manager;
    private String cacheKey;

    ChapterPrefetchCallback(ChapterManager manager, String cacheKey) {
        this.manager = manager;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void onSuccess(Object response) {
        ChapterRoot root = (ChapterRoot) response;
        // A null, not-ok or chapterless response is ignored, so nothing empty is ever cached under
        // the key.
        if (root != null && root.isOk() && root.getChapter() != null) {
            // The memory cache is filled first, under the same key the call below is given.
            this.manager.chapterCache.put(this.cacheKey, root.getChapter());
            a.saveCachedChapter(this.manager.bookId, this.manager.cp, this.cacheKey, root.getChapter());
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
    }
}
