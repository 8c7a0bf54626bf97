/*
 * Merges keys from a batch pay response into the manager's purchasedKeys by chapter order and
 * saves them. Failures and errors are ignored without being reported.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.BatchPayResponse;

final class BatchPayKeysCallback implements ResultCallback {
    private ChapterManager manager;

    BatchPayKeysCallback(ChapterManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(Object response) {
        BatchPayResponse batchPay =  ((BatchPayResponse) response);
        // Unlike the chapter purchase callback, an empty chapter list is accepted here. The loop
        // then does nothing, and saveChapterKeys still runs.
        if (batchPay == null || !batchPay.isOk()
                || batchPay.getChapters() == null) {
            return;
        }
        int size = batchPay.getChapters().size();
        for (int i = 0; i < size; i++) {
            // Chapters whose key is empty are skipped, so a key already stored for that order is
            // not overwritten.
            if (AdvertHelper.isEmpty(batchPay.getChapters().get(i).getKey())) {
                continue;
            }
            manager.purchasedKeys.put(batchPay.getChapters().get(i).getOrder(), batchPay.getChapters().get(i).getKey());
        }
        manager.saveChapterKeys();
    }

    @Override
    public final void onError(ErrorInfo error) {
    }
}
