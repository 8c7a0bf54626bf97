/*
 * Runnable that loads the activity's txtFiles into its adapter and then updates the shown count
 * with that list's size.
 */
package com.sollalix.zhuishushenqi.reader.txt;

final class ScanTxtListUpdater implements Runnable {
    private ScanTxtFileActivity activity;

    ScanTxtListUpdater(ScanTxtFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.adapter.setItems(this.activity.txtFiles);
        this.activity.updateCount(this.activity.txtFiles.size());
    }
}
