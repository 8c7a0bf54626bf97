/*
 * Confirms a delete from the local chapter list: it closes the dialog, passes the path
 * baseDir/bookId/fileName to deleteRecursively, then calls onMenuAdsLoaded on the activity.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.DialogInterface;

import com.sollalix.zhuishushenqi.AppConfig;

import java.io.File;

final class DeleteFileConfirmListener implements DialogInterface.OnClickListener {
    private LocalChapterListActivity activity;
    private String fileName;

    DeleteFileConfirmListener(LocalChapterListActivity localChapterListActivity, String str) {
        this.activity = localChapterListActivity;
        this.fileName = str;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The parts are joined with File.separator; for example, bookId "b1" and fileName "c2"
        // give baseDir + "/b1/c2" on Android.
        com.alipay.sdk.app.a.a.deleteRecursively(AppConfig.baseDir + File.separator + this.activity.bookId + File.separator + this.fileName);
        this.activity.onMenuAdsLoaded();
    }
}
