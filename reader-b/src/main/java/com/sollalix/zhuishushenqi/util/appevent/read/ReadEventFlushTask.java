/*
 * Runs on the shared pool to send pending read events. It merges the uploader's pending set by
 * book, serializes the merged list and uploads it with an UploadCallback holding that same list.
 * It then calls uploadInBatches on the uploader.
 */
package com.sollalix.zhuishushenqi.util.appevent.read;

import com.sollalix.zhuishushenqi.net.report.ReadingBehaviorUploader;

import java.util.ArrayList;
import java.util.List;

final class ReadEventFlushTask implements Runnable {

    private ReadEventUploader uploader;

    ReadEventFlushTask(ReadEventUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void run() {
        try {

            // With nothing pending, the batch step below is skipped too.
            if (this.uploader.pendingEvents.size() == 0) {
                return;
            }

            List<ReadEventPostBody.ReadEventModel> readEventList = new ArrayList<>();
            // mergeByBook clears pendingEvents, so events added after this point wait for the next
            // flush.
            readEventList.addAll(this.uploader.mergeByBook());

            String body = ReadEventPostBody.changeReadEventListToJson(readEventList);

            // 上传合并后的阅读事件
            ReadingBehaviorUploader.upload(body, new UploadCallback(this.uploader, readEventList));

            // 离线上传
            this.uploader.uploadInBatches();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }
}
