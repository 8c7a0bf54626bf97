/*
 * Reacts to the end of a share. Success starts the "share_book" sync. An error or cancel shows a
 * fixed toast while the activity's activity field is set.
 */
package com.sollalix.zhuishushenqi.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.HashMap;

final class ShareActionListener implements PlatformActionListener {
    private ReaderSlideEndPageActivity activity;
    private int type;
    
    ShareActionListener(ReaderSlideEndPageActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }
    
    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        ActivityStackManager.startSync("share_book");
    }

    @Override
    public final void onError(Platform platform, int action, Throwable t) {
        if (this.activity.activity != null) {
            // Type 0 gets its own error message; any other type gets the same message that
            // onCancel shows.
            if (this.type == 0) {
                ActivityStackManager.showToast(this.activity.activity, "\u8bf7\u5b89\u88c5\u5fae\u535a\u5ba2\u6237\u7aef\u540e\u91cd\u8bd5");
            } else {
                ActivityStackManager.showToast(this.activity.activity, "\u5206\u4eab\u5931\u8d25");
            }
        }
    }
    
    @Override
    public final void onCancel(Platform platform, int action) {
        if (this.activity.activity != null) {
            ActivityStackManager.showToast(this.activity.activity, "\u5206\u4eab\u5931\u8d25");
        }
    }
}
