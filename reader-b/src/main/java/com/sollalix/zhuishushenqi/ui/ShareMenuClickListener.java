/*
 * Maps the tapped share-menu item id to a numeric type and passes it to the dialog's callback, if
 * one is set.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.DialogInterface;

import com.sollalix.zhuishushenqi.R;

final class ShareMenuClickListener implements DialogInterface.OnClickListener {
    private ShareMenuDialog menu;
    
    ShareMenuClickListener(ShareMenuDialog menu) {
        this.menu = menu;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Mapping: R.id.qq gives 3, wx_friend gives 1, wx_moments keeps 2, and any other id gives
        // 3.
        int type = 2;
        if (id != R.id.qq) {
            if (id == R.id.wx_friend) {
                type = 1;
            } else if (id != R.id.wx_moments) {
                type = 3;
            }
        } else {
            type = 3;
        }
        // Without a callback, the tap has no effect.
        if (menu.callback != null) {
            menu.callback.onSelected(type);
        }
    }
}
