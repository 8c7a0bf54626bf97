/*
 * Background thread that strips the extension from the given path's file name. It then passes
 * TXT_CACHE_PATH joined with that name to a.a.deleteFile.
 */
package com.sollalix.zhuishushenqi.ui.home;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.reader.txt.TxtFileNames;

import java.io.FileNotFoundException;

final class ShelfTxtLoadThread extends Thread {
    private String filePath;
    ShelfTxtLoadThread(HomeShelfFragment f, String p) {
        filePath = p;
    }
    public final void run() {
        try {
            String fileName = TxtFileNames.getFileNameWithoutExtension(filePath);
            com.alipay.sdk.app.a.a.deleteFile(AppConfig.TXT_CACHE_PATH + fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
