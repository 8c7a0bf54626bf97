/*
 * Receives the batch price reply for a PurchaseBatchInfoManager and passes it to a
 * BatchPayPriceTask through TaskExecutor, which fills in the purchase panel.
 */
package com.sollalix.zhuishushenqi.reader.epub;

import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.model.BatchPayPriceResponse;
import com.sollalix.zhuishushenqi.util.executor.TaskExecutor;

final class BatchPayPriceCallback implements ApiCallback {
    final PurchaseBatchInfoManager manager;

    BatchPayPriceCallback(PurchaseBatchInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public final void OnSuccess(Object result) {
        // A null reply is dropped, so the panel keeps its earlier text; failures are ignored in
        // the same way.
        if(result != null) {
            BatchPayPriceResponse response = (BatchPayPriceResponse)result;
            TaskExecutor.execute(new BatchPayPriceTask(this, response));
        }

    }

    @Override
    public final void onFailure(Object error) {
    }
}
