/*
 * Opens the WeChat app from the launch intent the package manager returns for its package.
 * jumptoWeiXin posts this after a two-second delay.
 */
package com.sollalix.zhuishushenqi.ui;

final class LaunchWeChatRunnable implements Runnable {

    private WebAppInterface host;

    @Override
    public final void run() {
        host.activity.startActivity(host.activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
    }

    LaunchWeChatRunnable(final WebAppInterface host) {
        super();
        this.host = host;
    }
}
