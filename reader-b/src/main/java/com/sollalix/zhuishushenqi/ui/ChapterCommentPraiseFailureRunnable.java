/*
 * Runs on the UI thread after a failed praise request and shows the failure toast on the adapter's
 * activity.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.util.ActivityStackManager;

final class ChapterCommentPraiseFailureRunnable
        implements Runnable {
    private ChapterCommentPraiseCallback praiseCallback;

    ChapterCommentPraiseFailureRunnable(ChapterCommentPraiseCallback callback) {
        praiseCallback = callback;
    }

    @Override
    public final void run() {
        ActivityStackManager.showToast(praiseCallback.listener.adapter.activity, "点赞失败");
    }
}
