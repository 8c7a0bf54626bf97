/*
 * Receives the result of a share-book request. A failure is ignored, while a success is cast to
 * ShareBookDialogInfo and shown as a share dialog over the fragment's activity.
 */
package com.sollalix.zhuishushenqi.ui.home;

import com.sollalix.zhuishushenqi.model.sharebook.ShareBookDialogInfo;
import com.sollalix.zhuishushenqi.ui.sharebook.ShareBookConfig;
import com.sollalix.zhuishushenqi.ui.sharebook.callback.ShareBookCallback;

final class ShelfShareDialogCallback implements ShareBookCallback {
    private HomeShelfFragment fragment;
    ShelfShareDialogCallback(HomeShelfFragment f) { fragment = f; }
    public final void onFailure() {}
    public final void onSuccess(Object result) {
        // A result of another type makes the cast throw ClassCastException; a null result skips
        // the dialog.
        ShareBookDialogInfo info = (ShareBookDialogInfo) result;
        if (info != null) {
            ShareBookConfig.showShareDialog(fragment.activity, info);
        }
    }
}
