/*
 * Runnable that keeps a PurchaseBatchInfoManager reference; its run method takes no action.
 */
package com.sollalix.zhuishushenqi.reader.epub;

final class BatchPayDoneTask implements Runnable {
    private PurchaseBatchInfoManager manager;

    BatchPayDoneTask(PurchaseBatchInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
    }
}
