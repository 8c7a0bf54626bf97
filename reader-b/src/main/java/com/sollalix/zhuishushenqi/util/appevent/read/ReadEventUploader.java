/*
 * Collects reading events in a process-wide pending set and sends them. scheduleFlush hands
 * ReadEventFlushTask to the shared pool, which calls mergeByBook to fold the pending events into
 * one per book, then calls uploadInBatches. uploadInBatches takes the list from
 * a.loadReadEvents(), splits it into groups of at most 50, and uploads each with a RemoveCallback
 * holding the group and the full list. The class lock guards that list handling here and in both
 * callbacks.
 */
package com.sollalix.zhuishushenqi.util.appevent.read;

import com.alipay.sdk.app.a.a;
import com.sollalix.zhuishushenqi.net.report.ReadingBehaviorUploader;
import com.sollalix.zhuishushenqi.util.appevent.common.EventExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReadEventUploader {

    /**
     * A single task object, reused by every scheduleFlush call.
     */
    private Runnable flushTask;

    /**
     * A LinkedHashSet keeps insertion order and refuses a model equal to one already held, that
     * is, one with the same book, chapter and log time.
     */
    public Set<ReadEventPostBody.ReadEventModel> pendingEvents;

    /**
     * volatile makes the fully built instance visible to threads that skip the lock in
     * getInstance.
     */
    private static volatile ReadEventUploader instance = null;

    private ReadEventUploader() {

        this.pendingEvents = new LinkedHashSet<>();

        this.flushTask = new ReadEventFlushTask(this);
    }

    public static ReadEventUploader getInstance() {
        if (instance == null) {
            synchronized (ReadEventUploader.class) {
                if (instance == null) {
                    instance = new ReadEventUploader();
                }
            }
        }

        return instance;
    }

    public final void scheduleFlush() {

        // Returns at once. Since the pool has two threads, two calls in a row can run this same
        // task object at the same time.
        EventExecutor.getExecutor().execute(this.flushTask);
    }

    final void uploadInBatches() {

        // Held for the whole load-and-split step, so RemoveCallback.onFinish and
        // UploadCallback.onStart wait until it ends.
        synchronized (ReadEventUploader.class) {
            // 把离线数据读取出来
            List<ReadEventPostBody.ReadEventModel> readEvents = a.loadReadEvents();

            if (readEvents == null || readEvents.size() == 0) {
                return;
            }

            int totalSize = readEvents.size();

            // For example, 120 events give full groups [0,50) and [50,100) and a last group
            // [100,120). Exactly 100 give two groups and no remainder; 50 or fewer go in one
            // request.
            int allowSize = 50;
            if (totalSize > allowSize) {
                // 需要分批上传
                int fullGroupCnt = totalSize / allowSize;
                int lastGroupCnt = totalSize % allowSize;

                for (int i = 0; i < fullGroupCnt; i++) {
                    List<ReadEventPostBody.ReadEventModel> readEventList = new ArrayList<>();
                    // The group is copied into a new list because subList is a view of readEvents,
                    // which RemoveCallback later shrinks with removeAll.
                    readEventList.addAll(readEvents.subList(i * allowSize, (i + 1) * allowSize));

                    this.uploadBatch(readEvents, readEventList);
                }

                if (lastGroupCnt != 0) {
                    List<ReadEventPostBody.ReadEventModel> readEventList = new ArrayList<>();
                    readEventList.addAll(readEvents.subList(fullGroupCnt * allowSize, totalSize));

                    this.uploadBatch(readEvents, readEventList);
                }
            } else {
                // 一次上传
                List<ReadEventPostBody.ReadEventModel> readEventList = new ArrayList<>();
                readEventList.addAll(readEvents);

                this.uploadBatch(readEvents, readEventList);
            }
        }
    }

    /**
     * readEvents travels with the batch so that RemoveCallback can remove the batch from that full
     * list on finish.
     */
    private void uploadBatch(List<ReadEventPostBody.ReadEventModel> readEvents, List<ReadEventPostBody.ReadEventModel> readEventList) {
        String body = ReadEventPostBody.changeReadEventListToJson(readEventList);

        ReadingBehaviorUploader.upload(body, new RemoveCallback(this, readEvents, readEventList));
    }

    // 合并同一本书籍的阅读事件
    final List<ReadEventPostBody.ReadEventModel> mergeByBook() {

        // A HashMap is used, so books come out in its iteration order, not the order reads were
        // added; within one book, reads keep the set's order.
        Map<String, List<ReadEventPostBody.ReadEventModel>> books = new HashMap<>();

        for (ReadEventPostBody.ReadEventModel readEvent : this.pendingEvents) {
            String bookId = readEvent.getBook_id();

            // Events without a book id are skipped, and since the set is cleared below they are
            // not sent.
            if (bookId == null) {
                continue;
            }

            List<ReadEventPostBody.ReadEventModel> chapters = books.get(bookId);

            if (chapters == null) {
                chapters = new ArrayList<>();
                books.put(bookId, chapters);
            }

            chapters.add(readEvent);
        }

        // Cleared before merging, so a second call right after this one returns an empty list.
        this.pendingEvents.clear();

        List<ReadEventPostBody.ReadEventModel> dest = new ArrayList<>();

        for (List<ReadEventPostBody.ReadEventModel> reads : books.values()) {
            int cnt = reads.size();

            if (cnt == 0) {
                continue;
            }

            if (cnt == 1) {
                dest.addAll(reads);
            } else {
                // chapterId, customField1, customField2
                StringBuilder chapterIdStr = new StringBuilder();
                StringBuilder customField1Str = new StringBuilder();
                StringBuilder customField2Str = new StringBuilder();

                int isFree = 0;

                for (int i = 0; i < cnt; i++) {
                    ReadEventPostBody.ReadEventModel r = reads.get(i);

                    // For example, chapters c1, c2, c3 give "c1|c2|c3": only the last item gets no
                    // trailing "|".
                    if (i == cnt - 1) {
                        chapterIdStr.append(r.getChapter_id());
                        customField1Str.append(r.getCustom_param1());
                        customField2Str.append(r.getCustom_param2());

                    } else {
                        chapterIdStr.append(r.getChapter_id());
                        chapterIdStr.append("|");

                        customField1Str.append(r.getCustom_param1());
                        customField1Str.append("|");

                        customField2Str.append(r.getCustom_param2());
                        customField2Str.append("|");
                    }

                    // Ends as 1 when any read in the group has is_free 1, otherwise 0.
                    if (isFree == 0 && r.getIs_free() == 1) {
                        isFree = 1;
                    }
                }

                // The group's first read is changed in place and stands for the whole group, so
                // its user, time and other fields are the ones uploaded.
                ReadEventPostBody.ReadEventModel readEvent = reads.get(0);
                readEvent.setChapter_id(chapterIdStr.toString());
                readEvent.setCustom_param1(customField1Str.toString());
                readEvent.setCustom_param2(customField2Str.toString());
                readEvent.setIs_free(isFree);

                dest.add(readEvent);
            }
        }

        return dest;
    }
}
