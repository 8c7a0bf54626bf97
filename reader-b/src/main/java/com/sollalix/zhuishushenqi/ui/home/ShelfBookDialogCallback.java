/*
 * Receives the confirm from a RemoveShelfDialog for a single shelf entry and forwards that entry
 * to HomeShelfFragment.removeShelfBook. The dialog's clearLocal choice is passed along unchanged.
 */
package com.sollalix.zhuishushenqi.ui.home;

import com.sollalix.zhuishushenqi.model.BookShelf;
import com.sollalix.zhuishushenqi.ui.RemoveShelfDialog;

final class ShelfBookDialogCallback implements RemoveShelfDialog.CheckedConfirmListener {
    private HomeShelfFragment fragment;
    private BookShelf shelf;
    ShelfBookDialogCallback(HomeShelfFragment f, BookShelf s) {
        fragment = f; shelf = s;
    }
    public final void onConfirm(boolean clearLocal) {
        HomeShelfFragment.removeShelfBook(fragment, shelf, clearLocal);
    }
}
