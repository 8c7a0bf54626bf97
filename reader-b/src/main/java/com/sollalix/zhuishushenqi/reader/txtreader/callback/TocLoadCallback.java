/*
 * Loads the table of contents for the manager's own flow. A non-empty Toc replaces manager.toc,
 * updates chapter links and is saved; then, unless silent is set, loadChapterFlow continues
 * reading. When silent is set, only the table is refreshed and failures stay quiet. Otherwise,
 * failures end with callback.onFinish.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.Toc;

final class TocLoadCallback implements ResultCallback {
    private ChapterManager manager;
    private boolean silent;

    TocLoadCallback(ChapterManager manager, boolean silent) {
        this.manager = manager;
        this.silent = silent;
    }

    @Override
    public final void onSuccess(Object tocResponse) {
        Toc toc = (Toc) tocResponse;
        // A missing or empty chapter list is treated like an error and leaves the current
        // manager.toc unchanged.
        if (toc == null || toc.getChapters() == null || toc.getChapters().length <= 0) {
            if (!this.silent) {
                this.manager.callback.onFinish();
            }
            return;
        }
        this.manager.toc = toc;
        this.manager.updateChapterLinks();
        ChapterManager.saveToc(manager, this.manager.toc);
        if (!this.silent) {
            this.manager.loadChapterFlow();
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        if (!silent) {
            manager.callback.onFinish();
        }
    }
}
