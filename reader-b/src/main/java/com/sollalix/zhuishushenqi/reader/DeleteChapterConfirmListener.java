/*
 * Built with the chapter list activity and one tocId. On confirm it removes that source's folder,
 * closes the dialog and then calls back into the activity.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.DialogInterface;

import com.alipay.sdk.app.a.a;
import com.sollalix.zhuishushenqi.StorageConfig;

import java.io.File;

/**
 * Deletes every chapter cached from the chosen source (the source's folder under the book) and
 * loads the list of cached sources again.
 */
final class DeleteChapterConfirmListener implements DialogInterface.OnClickListener {
    private final LocalChapterListActivity activity;
    private final String tocId;

    DeleteChapterConfirmListener(LocalChapterListActivity activity, String tocId) {
        this.activity = activity;
        this.tocId = tocId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The folder sits at bookId/tocId under StorageConfig.BASE_DIR, and bookId is read from
        // the activity at click time.
        String path = "" + File.separator + this.activity.bookId + File.separator + this.tocId;
        a.deleteRecursively(new File(StorageConfig.BASE_DIR, path));
        dialog.dismiss();
        // Runs after the deletion, so whatever it reloads reflects the removed folder.
        this.activity.onMenuAdsLoaded();
    }
}
