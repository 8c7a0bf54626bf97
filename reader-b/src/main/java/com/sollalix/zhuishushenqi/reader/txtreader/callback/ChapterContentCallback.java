/*
 * Loads one chapter for the manager's own reading flow. A successful chapter is cached under
 * chapterId and passed to saveCachedChapter, and then manager.callback.onSuccess is called.
 * Failures and errors become onFailure messages on the same callback.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.ChapterRoot;

final class ChapterContentCallback implements ResultCallback {
    private ChapterManager manager;
    private String chapterId;

    ChapterContentCallback(ChapterManager manager, String  chapterId) {
        this.manager = manager;
        this.chapterId = chapterId;
    }

    @Override
    public final void onSuccess(Object chapterRootObj) {
        ChapterRoot chapterRoot = (ChapterRoot) chapterRootObj;
        if (chapterRoot.isOk()) {
            this.manager.chapterCache.put(chapterId, chapterRoot.getChapter());
            com.alipay.sdk.app.a.a.saveCachedChapter(this.manager.bookId, this.manager.cp, chapterId, chapterRoot.getChapter());
            this.manager.callback.onSuccess();
        } else {
            // In this branch isOk() is false, so the message always ends with false.
            this.manager.callback.onFailure("获取章节内容：" + chapterRoot.isOk());
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        // The message joins the code and the message with a colon. For example, code 404 and
        // message Not Found give 404:Not Found.
        this.manager.callback.onFailure(error.getCode() + ":" + error.getMessage());
    }
}
