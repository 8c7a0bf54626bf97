/*
 * Accepts a table of contents for a caller. A non-empty Toc replaces manager.toc, chapter links
 * are updated, the Toc is saved with saveToc and the delegate gets onSuccess(null). A null or
 * empty Toc is reported as onError(null).
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.Toc;

final class TocDelegateCallback implements ResultCallback {
    private ChapterManager manager;
    private ResultCallback delegate;

    TocDelegateCallback(ChapterManager manager, ResultCallback delegate) {
        this.manager = manager;
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(Object toc) {
        Toc loadedToc = (Toc) toc;
        if (loadedToc != null && loadedToc.getChapters() != null && loadedToc.getChapters().length > 0) {
            // Assigned first, because saveToc is handed this.manager.toc and must see the new
            // table.
            this.manager.toc = loadedToc;
            this.manager.updateChapterLinks();
            ChapterManager.saveToc(manager, this.manager.toc);
            this.delegate.onSuccess(null);
        } else {
            // The delegate gets null here, not an ErrorInfo, so it must handle a null error.
            this.delegate.onError(null);
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        this.delegate.onError(error);
    }
}
