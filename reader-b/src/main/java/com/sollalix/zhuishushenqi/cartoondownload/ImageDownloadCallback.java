/*
 * Advances the image chain after each page: it bumps the page cursor and the running total, moves
 * to the next chapter at a chapter's end, saves progress, and calls downloadNextPage again. One
 * instance serves one image and holds that page's identifiers. onFailure sets failed and goes
 * through the same path. A failed page therefore counts as done and the chain never stalls on it;
 * only the page's status "1" write is skipped.
 */
package com.sollalix.zhuishushenqi.cartoondownload;

import android.util.Log;

import com.android.zhuishushenqi.model.db.dbhelper.DownloadChapterInfoHelper;
import com.android.zhuishushenqi.model.db.dbhelper.DownloadItemInfoHelper;
import com.android.zhuishushenqi.model.db.dbhelper.DownloadStatusRecordHelper;
import com.sollalix.zhuishushenqi.httputils.HttpCallback;

final class ImageDownloadCallback
  implements HttpCallback
{
  private String tocId;
  private String chapterId;
  private int index;
  private String bookId;
  private CartoonDownloadManager manager;
  private String imageUrl;
  /**
   * Set only by onFailure; it blocks the status "1" write for this page.
   */
  private boolean failed;

  ImageDownloadCallback(CartoonDownloadManager paramCartoonDownloadManager, String paramString1, String paramString2, int paramInt, String paramString3, String paramString4)
  {
    this.manager = paramCartoonDownloadManager;
    this.tocId = paramString1;
    this.chapterId = paramString2;
    this.index = paramInt;
    this.bookId = paramString3;
    this.imageUrl = paramString4;
  }

  @Override
  public final void OnSuccess(Object paramObject)
  {
    // For example, with itemCount 4 and curDownloadCnt 3, the count becomes 4 and the chapter-end
    // branch runs.
    this.manager.curDownloadCnt = (1 + this.manager.curDownloadCnt);
    CartoonDownloadManager localCartoonDownloadManager1 = this.manager;
    localCartoonDownloadManager1.totalDownPageCnt = (1 + localCartoonDownloadManager1.totalDownPageCnt);
    // At the end of a chapter, the chapter is marked "7" and the next chapter starts; after the
    // last chapter, all counters and the stored sizes are reset to zero.
    if (this.manager.curDownloadCnt >= this.manager.itemCount)
    {
      this.manager.curDownloadCnt = 0;
      CartoonDownloadManager localCartoonDownloadManager2 = this.manager;
      localCartoonDownloadManager2.curChapterIdx = (1 + localCartoonDownloadManager2.curChapterIdx);
      // After the last chapter there is no downloadNextPage call, so the chain ends here.
      if (this.manager.curChapterIdx >= this.manager.chapterInfos.size())
      {
        this.manager.curChapterIdx = 0;
        this.manager.totalDownPageCnt = 0;
        this.manager.totalPageCount = 0;
        this.manager.chapterInfos.clear();
        DownloadStatusRecordHelper.getInstance().updatePictureDownloadSize(this.manager.statusRecord, 0, 0, 0L);
      }
      else
      {
        DownloadStatusRecordHelper.getInstance().updateTotalDownPageCnt(this.manager.statusRecord, this.manager.totalDownPageCnt);
        this.manager.downloadNextPage(this.bookId);
      }
      // Runs after both branches; the finished chapter is keyed by the tocId and chapterId
      // captured when this page's request was made.
      DownloadChapterInfoHelper.getInstance().updataStatus(this.tocId, this.chapterId, "7");
    }
    else
    {
      DownloadStatusRecordHelper.getInstance().updateTotalDownPageCnt(this.manager.statusRecord, this.manager.totalDownPageCnt);
      // Each page except a chapter's last is marked status "1" here.
      if (!this.failed)
        DownloadItemInfoHelper.getInstance().updateStatus(this.tocId, this.index, this.imageUrl, "1");
      this.manager.downloadNextPage(this.bookId);
    }
    Log.e("CartoonDownload", "current download idx = " + this.manager.curDownloadCnt + " index == " + this.index + "  curChapterIdx = " + this.manager.curChapterIdx);
  }

  @Override
  public final void onFailure(Object paramObject)
  {
    Log.e("CartoonDownload", "page download failed, index == " + this.index + "  curChapterIdx = " + this.manager.curChapterIdx);
    this.failed = true;
    // Shares the success path so the cursors still advance past the failed page.
    OnSuccess(paramObject);
  }
}
