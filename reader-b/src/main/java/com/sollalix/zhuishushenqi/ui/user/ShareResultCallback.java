/*
 * API callback for a share result on the base H5 page. On success it posts a ShareToastRunnable
 * with the response to the UI thread; failures are ignored.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.sollalix.zhuishushenqi.httputils.ApiCallback;

final class ShareResultCallback implements ApiCallback {
    /**
     * Package-visible so ShareToastRunnable can reach the activity.
     */
    final H5BaseWebViewActivity activity;

    ShareResultCallback(H5BaseWebViewActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void OnSuccess(Object response) {
        try {
            this.activity.runOnUiThread(new ShareToastRunnable(this, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Object o) {

    }
}
