/*
 * Resets the end-page toolbar's right icon to its default menu drawable when the popup menu
 * closes, undoing the close icon set on opening.
 */
package com.sollalix.zhuishushenqi.ui.endpage.activity;

import android.widget.PopupWindow;

import com.sollalix.zhuishushenqi.R;

final class MenuDismissListener implements PopupWindow.OnDismissListener {
    private ReaderEndPageActivity activity;

    MenuDismissListener(ReaderEndPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.menuIcon.setImageResource(R.drawable.ic_end_page_actionbar_menu);
    }
}
