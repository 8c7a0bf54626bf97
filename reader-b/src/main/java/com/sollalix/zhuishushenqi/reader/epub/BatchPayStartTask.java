/*
 * Runnable that ReloadTask queues for a PurchaseBatchInfoManager; its run method takes no action.
 */
package com.sollalix.zhuishushenqi.reader.epub;

final class BatchPayStartTask implements Runnable {
    private PurchaseBatchInfoManager manager;

    BatchPayStartTask(PurchaseBatchInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
    }
}
