/*
 * Handles the end of one batch request from ReadEventUploader.uploadInBatches. On finish, under
 * the uploader's class lock, it removes its batch from the full list and passes what is left to
 * a.saveReadEvents. Every batch of one call shares that full list, so each finish shrinks the same
 * list.
 */
package com.sollalix.zhuishushenqi.util.appevent.read;

import com.alipay.sdk.app.a.a;
import com.sollalix.zhuishushenqi.net.report.ReadingBehaviorUploader;

import java.util.List;

final class RemoveCallback implements ReadingBehaviorUploader.IRequestCallback {

    private List sourceList;
    private List batchList;

    RemoveCallback(ReadEventUploader mReadEventUploader, List sourceList, List batchList) {
        this.sourceList = sourceList;
        this.batchList = batchList;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
        synchronized (ReadEventUploader.class) {
            try {
                // removeAll matches by ReadEventModel.equals, so every entry sharing book, chapter
                // and log time with a batch item is removed, repeats included.
                this.sourceList.removeAll(batchList);

                a.saveReadEvents(this.sourceList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
