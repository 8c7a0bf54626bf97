/*
 * Confirms a batch delete from a RemoveShelfDialog. It deletes the held books with the dialog's
 * clearLocal choice, then leaves batch-management mode.
 */
package com.sollalix.zhuishushenqi.ui.home;

import com.sollalix.zhuishushenqi.ui.RemoveShelfDialog;

import java.util.List;

final class ShelfDeleteConfirmCallback implements RemoveShelfDialog.CheckedConfirmListener {
    private HomeShelfFragment fragment;
    private List books;
    ShelfDeleteConfirmCallback(HomeShelfFragment f, List b) {
        fragment = f; books = b;
    }
    public final void onConfirm(boolean clearLocal) {
        HomeShelfFragment.deleteBooks(fragment, books, clearLocal);
        // Runs after deleteBooks returns, so the mode ends only after the deletion call.
        fragment.exitBatchManage();
    }
}
