package com.sollalix.zhuishushenqi.ui.home;

/**
 * Background thread that passes the given path to a file operation.
 */
final class ShelfFileDeleteThread extends Thread {
    private String filePath;
    ShelfFileDeleteThread(HomeShelfFragment f, String p) {
        filePath = p;
    }
    public final void run() {
        com.alipay.sdk.app.a.a.f(filePath);
    }
}
