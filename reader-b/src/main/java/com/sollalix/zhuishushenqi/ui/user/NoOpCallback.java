/*
 * Cancel callback for a two-button dialog that does nothing when the dialog is cancelled; the host
 * passed to the constructor is not stored.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.sollalix.zhuishushenqi.ui.TwoButtonDialog;

final class NoOpCallback implements TwoButtonDialog.CancelListener {
    NoOpCallback(DialogHost host) {}

    @Override
    public final void onCancel() {}
}
