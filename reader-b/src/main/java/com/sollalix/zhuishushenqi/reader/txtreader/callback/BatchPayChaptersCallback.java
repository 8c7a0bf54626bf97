/*
 * Handles a batch chapter purchase response. On success, each returned chapter key is stored in
 * the manager's purchasedKeys by chapter order and the keys are saved. Only when silent is true is
 * the first delegate told the outcome. When silent is false, success, failure and errors are all
 * absorbed here.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.BatchPayResponse;

final class BatchPayChaptersCallback implements ResultCallback {

    private ChapterManager manager;
    private boolean silent;
    /**
     * Only index 0 is used, and only when silent is true, so the array must then hold at least one
     * element.
     */
    private ResultCallback[] delegates;

    BatchPayChaptersCallback(ChapterManager manager, boolean silent, ResultCallback[] callbacks) {
        this.manager = manager;
        this.silent = silent;
        this.delegates = callbacks;
    }

    @Override
    public final void onSuccess(Object batchPayResponseObj) {
        BatchPayResponse batchPay = (BatchPayResponse) batchPayResponseObj;
        // A response with no chapter list, or an empty one, counts as a failure just like a not-ok
        // response.
        if (batchPay == null || !batchPay.isOk()
                || batchPay.getChapters() == null || batchPay.getChapters().size() <= 0) {
            if (this.silent) {
                // A null response is reported as not ok, with no code.
                this.delegates[0].onError(new ErrorInfo(String.valueOf(batchPay != null && batchPay.isOk()),
                        "购买失败: " + (batchPay != null ? batchPay.getCode() : null)));
            }
            return;
        }
        for (BatchPayResponse.ChaptersBean chapter : batchPay.getChapters()) {
            this.manager.purchasedKeys.put(chapter.getOrder(), chapter.getKey());
        }
        // Saving after the loop writes all new keys at once, and delegates[0] is notified only
        // after the save.
        this.manager.saveChapterKeys();
        if (this.silent) {
            this.delegates[0].onSuccess(batchPay);
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        if (this.silent) {
            this.delegates[0].onError(error);
        }
    }
}
