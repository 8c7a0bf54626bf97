/*
 * Closes the end-page popup and shows a share menu. The chosen type reaches the activity through
 * ShareSelectionListener, which holds this listener.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    /**
     * Package-visible, so ShareSelectionListener can reach the activity through this listener.
     */
    final ReaderSlideEndPageActivity activity;
    
    ShareClickListener(ReaderSlideEndPageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.popupWindow.dismiss();
        new SharePostMenuDialog(activity.activity, new ShareSelectionListener(this)).createShareMenu().show();
    }
}
