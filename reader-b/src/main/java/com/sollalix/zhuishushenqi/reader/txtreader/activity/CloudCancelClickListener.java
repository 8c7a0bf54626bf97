/*
 * Only dismisses the sheet; the activity and its reading position are left unchanged, and the
 * cloud record is not applied.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Keeps reading where the reader is and closes the cloud record offer.
 */
final class CloudCancelClickListener implements View.OnClickListener {
    private final ReaderNewActivity activity;
    private final Dialog sheet;

    CloudCancelClickListener(ReaderNewActivity activity, Dialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        this.sheet.dismiss();
    }
}
