package com.sollalix.zhuishushenqi.ui.user;

import com.sollalix.zhuishushenqi.ui.TwoButtonDialog;

/**
 * Confirm listener for a two-button dialog; onConfirm has an empty body, and the activity argument
 * is not kept.
 */
final class NewBatchCallback implements TwoButtonDialog.ConfirmListener {
    NewBatchCallback(NewBatchUIActivity activity) {
    }

    @Override
    public final void onConfirm() {
    }
}
