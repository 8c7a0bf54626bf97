/*
 * Runnable that shows a progress HUD over the base H5 activity, with a status saying a personal QR
 * code is being generated.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.sollalix.zhuishushenqi.ui.dialog.SVProgressHUD;

final class QrProgressRunnable implements Runnable {
    private H5BaseWebViewActivity activity;

    QrProgressRunnable(H5BaseWebViewActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        SVProgressHUD.showWithStatus(this.activity, "正在生成专属二维码...");
    }
}
