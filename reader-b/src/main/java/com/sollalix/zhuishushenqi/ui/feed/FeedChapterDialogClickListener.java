/*
 * Handles a tap on one option of the chapter-count dialog: it dismisses the dialog, then applies
 * the selected value through FeedSettingActivity only when that value differs from the one current
 * when the listener was built.
 */
package com.sollalix.zhuishushenqi.ui.feed;

import android.app.AlertDialog;
import android.view.View;

final class FeedChapterDialogClickListener implements View.OnClickListener
{
    private FeedSettingActivity activity;
    private AlertDialog dialog;
    private int selectedValue;
    private int currentValue;
    
    FeedChapterDialogClickListener(final FeedSettingActivity activity, final AlertDialog dialog, final int selectedValue, final int currentValue) {
        this.activity = activity;
        this.dialog = dialog;
        this.selectedValue = selectedValue;
        this.currentValue = currentValue;
    }
    
    @Override
    public final void onClick(final View view) {
        // The dialog is dismissed before the comparison, so it closes even when nothing changes.
        this.dialog.dismiss();
        if (this.selectedValue != this.currentValue) {
            FeedSettingActivity.applyChapterCount(this.activity, this.selectedValue);
        }
    }
}
