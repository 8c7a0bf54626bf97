/*
 * Handles the merged upload from ReadEventFlushTask. On start, under the uploader's class lock, it
 * takes the list returned by a.loadReadEvents(), cuts it to its last 1000 entries, and puts those
 * in front of the merged batch. It then passes the combined list to a.saveReadEvents. onFinish
 * does nothing.
 */
package com.sollalix.zhuishushenqi.util.appevent.read;

import com.alipay.sdk.app.a.a;
import com.sollalix.zhuishushenqi.net.report.ReadingBehaviorUploader;

import java.util.List;

final class UploadCallback implements ReadingBehaviorUploader.IRequestCallback {

    private List batch;

    UploadCallback(ReadEventUploader uploader, List list) {
        this.batch = list;
    }

    @Override
    public final void onStart() {
        synchronized (ReadEventUploader.class) {
            List<ReadEventPostBody.ReadEventModel> events = a.loadReadEvents();

            if (events != null && events.size() > 0) {
                int totalSize = events.size();

                // 只保留最近的1000条
                if (totalSize > 1000) {
                    // For example, 1200 loaded entries keep indices 200 to 1199, so with a 5-event
                    // batch 1005 entries are passed on.
                    events = events.subList(totalSize - 1000, totalSize);
                }

                // This is the list ReadEventFlushTask already turned into JSON, so adding entries
                // changes the list but not the body string being uploaded.
                this.batch.addAll(0, events);
            }

            a.saveReadEvents(this.batch);
        }
    }

    @Override
    public final void onFinish() {
    }
}
