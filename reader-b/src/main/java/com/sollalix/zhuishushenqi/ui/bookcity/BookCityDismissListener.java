/*
 * Closes the sequence dialog when the drag-sort tip view reports that it has been dismissed.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import com.sollalix.zhuishushenqi.view.EasyTipDragView;

final class BookCityDismissListener implements EasyTipDragView.OnDismissListener {

    private BookCitySequenceDialog dialog;

    BookCityDismissListener(BookCitySequenceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        dialog.dismiss();
    }
}
