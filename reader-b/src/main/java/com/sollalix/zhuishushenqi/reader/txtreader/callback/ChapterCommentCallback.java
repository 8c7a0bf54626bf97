/*
 * Routes a chapter comment response either to a caller-supplied delegate or, when none is given,
 * into the manager's chapterComments under chapterIndex. The second path is followed by a
 * discussion refresh on readerView. Only one of the two paths runs for a given response.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.model.ChapterCommentBean;

final class ChapterCommentCallback implements ApiCallback {

    private ChapterManager manager;
    private ApiCallback delegate;
    private int chapterIndex;

    ChapterCommentCallback(ChapterManager manager, ApiCallback callback2, int chapterIndex) {
        this.manager = manager;
        this.delegate = callback2;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public final void OnSuccess(Object obj) {
        ChapterCommentBean commentBean = (ChapterCommentBean) obj;
        // A response that is not successful or carries no info is reported as onFailure(null).
        // Without a delegate, it is dropped.
        if (!commentBean.isSucess() || commentBean.getInfo() == null) {
            if (this.delegate != null) {
                this.delegate.onFailure(null);
                return;
            }
            return;
        }
        if (this.delegate != null) {
            // With a delegate, the info is not cached and readerView is not refreshed.
            this.delegate.OnSuccess(commentBean.getInfo());
            return;
        }
        this.manager.chapterComments.put(this.chapterIndex, commentBean.getInfo());
        this.manager.readerView.refreshDiscuss();
    }

    @Override
    public final void onFailure(Object error) {
        if (this.delegate != null) {
            // The incoming error object is discarded, so the delegate always receives null.
            this.delegate.onFailure(null);
        }
    }
}
