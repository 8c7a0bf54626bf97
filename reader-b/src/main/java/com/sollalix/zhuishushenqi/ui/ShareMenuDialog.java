/*
 * Builds a grid bottom sheet from the R.menu.new_share_post menu. Item taps are sent through
 * ShareMenuClickListener to the callback given at construction.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.Activity;
import android.app.Dialog;

import com.cocosw.bottomsheet.BottomSheet;
import com.sollalix.zhuishushenqi.R;

public final class ShareMenuDialog {
    private Activity activity;
    /**
     * Package-visible so ShareMenuClickListener can read it; null is allowed and means taps are
     * ignored.
     */
    ShareCallback callback;

    public ShareMenuDialog(Activity activity, ShareCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public final Dialog createDialog() {
        // A new Dialog is built on each call and is not shown here.
        return new BottomSheet.Builder(this.activity).sheet(R.menu.new_share_post).grid().listener(new ShareMenuClickListener(this)).create();
    }

    public interface ShareCallback {
        void onSelected(int type);
    }
}
