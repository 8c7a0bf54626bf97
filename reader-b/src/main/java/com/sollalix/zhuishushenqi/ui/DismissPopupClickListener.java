/*
 * Closes the activity's popupWindow when clicked; the field is read at click time, so it must
 * already be set.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class DismissPopupClickListener implements View.OnClickListener {
    private ReaderSlideEndPageActivity activity;
    
    DismissPopupClickListener(ReaderSlideEndPageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
