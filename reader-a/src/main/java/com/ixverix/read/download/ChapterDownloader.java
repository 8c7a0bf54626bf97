/*
 * Runs each download as one task on ThreadPools. The task builds an articleId and chapterId query,
 * calls NovelApi.request on "chapters/content", reads the "content" field as a string and saves it
 * with NovelUtils.saveChapterCache. A missing or non-primitive reply, or a failed save, ends as
 * "-1".
 */
package com.ixverix.read.download;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixverix.read.model.ChapterModel;
import com.ixverix.read.remote.NovelApi;
import com.quavatra.base.common.ObjectCallback;
import com.quavatra.base.util.NovelUtils;
import com.quavatra.base.util.ThreadPools;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fetches a chapter's text from the book server and keeps it with NovelUtils. The callback gets
 * the chapter order (as text) when it was saved, or "-1" when it could not be had; it runs on the
 * pool's thread.
 */
public class ChapterDownloader {

    public static void download(final ChapterModel chapter, final int chapterOrder, final ObjectCallback callback) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                // LinkedHashMap keeps the parameters in insertion order, articleId first and then
                // chapterId.
                Map<String, String> query = new LinkedHashMap<>();
                query.put("articleId", chapter.articleid);
                query.put("chapterId", chapter.chapterId);
                JsonElement reply = NovelApi.request("chapters/content", query);
                String content = null;
                // Only an object reply whose "content" is a JSON primitive counts; an array, an
                // object or a missing field leaves content null.
                if (reply != null && reply.isJsonObject()) {
                    JsonElement text = ((JsonObject) reply).get("content");
                    if (text != null && text.isJsonPrimitive()) {
                        content = text.getAsString();
                    }
                }
                // Kept under the chapter's own order, where the reader looks for it (the download
                // dialog passes its list index here, the reader the order).
                boolean saved = content != null && NovelUtils.saveChapterCache(chapter.articleid, chapter.chapterorder, content);
                if (callback != null) {
                    // The reported value is the caller's chapterOrder, not chapter.chapterorder,
                    // so passing 12 reports "12" whatever order the text was saved under.
                    callback.onResult(saved ? String.valueOf(chapterOrder) : "-1");
                }
            }
        });
    }
}
