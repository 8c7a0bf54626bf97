/*
 * Runs on a worker thread for ChapterManager.open. It copies the open parameters into the shared
 * manager, then decides whether the locally stored table of contents is good enough to start
 * reading. A usable local toc starts the chapter flow at once and refreshes the toc and book info
 * in the background; otherwise the toc is fetched first with loadToc(false).
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOpenParams;

final class OpenBookTask
  implements Runnable
{
  private ChapterManager manager;
  private ReaderOpenParams source;
  private ChapterManager.ApiCallback callback;

  OpenBookTask(ChapterManager manager, ReaderOpenParams source, ChapterManager.ApiCallback callback)
  {
    this.manager = manager;
    this.source = source;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // All fields must be set before loadLocalToc, which keys the stored toc on bookId and cp.
    this.manager.bookId = this.source.bookId;
    this.manager.cp = this.source.cp;
    this.manager.monthlyEnabled = this.source.monthlyEnabled;
    this.manager.bookType = this.source.bookType;
    this.manager.currentChapter = this.source.currentChapter;
    this.manager.loadType = this.source.loadType;
    this.manager.refreshFlag = this.source.refreshFlag;
    this.manager.callback = this.callback;
    this.manager.freeReadable = this.source.freeReadable;
    this.manager.finished = this.source.finished;
    this.manager.readerView = this.source.readerView;
    this.manager.autoBuyEnabled = this.source.autoBuyEnabled;
    this.manager.shareBookMode = this.source.shareBookMode;
    this.manager.totalChapters = this.source.totalChapters;
    this.manager.tocComplete = this.source.tocComplete;
    // A finished open reports success without loading a toc or chapters.
    if (this.manager.finished) {
      this.manager.callback.onSuccess();
      return;
    }
    this.manager.toc = this.manager.loadLocalToc();
    // The local table of contents is used when it is complete or still has at least 3 chapters ahead
    int needNet = (this.manager.toc != null) && ((!this.manager.tocComplete) || (this.manager.totalChapters == (this.manager.toc != null ? this.manager.toc.getChapters().length : 0)) || (this.manager.totalChapters - 1 - this.manager.currentChapter >= 3)) ? 0 : 1;
    
    // Example: with 100 total chapters and current index 96, 100 - 1 - 96 = 3, so the local toc is
    // used. At index 97 it is used only if tocComplete is false or the local count equals 100.
    if (needNet == 0) {
       int hasChapters = (this.manager.toc != null) && (this.manager.toc.getChapters() != null) && (this.manager.toc.getChapters().length > 0) ? 1 : 0;

      if (hasChapters != 0) {
        // Reading starts from the local toc first; loadToc(true) then refreshes it from the
        // network.
        this.manager.loadChapterFlow();
        this.manager.loadToc(true);

        ReaderApi readerApi = ReaderApi.getInstance();
        String chapterBookId = this.manager.bookId;
        String url = ApiService.getBaseUrl() + String.format("/book/%s", chapterBookId);

        AdvertHelper.sendGet(new HttpRequestBody.RequestBuilder().url(url).responseClass(BookInfo.class).callback(new BookInfoCallback(readerApi)));
        return;
      }
    }
    // With no usable or non-empty local toc, the toc is loaded in the foreground flow.
    this.manager.loadToc(false);
  }
}
