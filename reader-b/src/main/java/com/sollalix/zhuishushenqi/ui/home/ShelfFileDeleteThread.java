package com.sollalix.zhuishushenqi.ui.home;

/**
 * Background thread that deletes the given path with all it holds.
 */
final class ShelfFileDeleteThread extends Thread {
    private String filePath;
    ShelfFileDeleteThread(HomeShelfFragment f, String p) {
        filePath = p;
    }
    public final void run() {
        com.alipay.sdk.app.a.a.deleteRecursively(filePath);
    }
}
