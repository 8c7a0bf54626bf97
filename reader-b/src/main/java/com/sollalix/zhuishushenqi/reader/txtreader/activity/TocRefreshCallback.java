/*
 * Neither branch changes reading state: success only redraws tocDialog, and failure only shows a
 * toast against the activity.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.peltario.txtreader.lib.utils.HandlerUtils;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

/**
 * The table of contents was loaded again: an open TOC dialog shows the new chapters; a failure is
 * told with a toast. The answer may come on a worker thread, so both go to the UI thread.
 */
final class TocRefreshCallback implements ResultCallback {
    private final ReaderNewActivity activity;

    TocRefreshCallback(ReaderNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                // tocDialog is read when the posted task runs, so a dialog opened or closed in the
                // meantime is seen as it is then. A dialog not added to a screen is left alone.
                if (activity.tocDialog != null && activity.tocDialog.isAdded()) {
                    activity.tocDialog.refreshToc();
                }
            }
        });
    }

    @Override
    public final void onError(ErrorInfo error) {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                ActivityStackManager.showToast(activity, "目录刷新失败");
            }
        });
    }
}
