/*
 * Handles the page list of one cartoon chapter during a download, saving one DownloadItemInfo per
 * page and then moving the manager to the next step. Success and failure both raise the manager's
 * completed-chapter count. While chapters remain, it fetches the next chapter. After the last one,
 * it marks chapters that have pages as status "2", totals their pages once, and starts page
 * downloads from chapter 0. All progress lives in the manager's fields, which this class reads and
 * writes.
 */
package com.sollalix.zhuishushenqi.cartoondownload;

import com.android.zhuishushenqi.model.db.dbhelper.DownloadChapterInfoHelper;
import com.android.zhuishushenqi.model.db.dbhelper.DownloadItemInfoHelper;
import com.android.zhuishushenqi.model.db.dbhelper.DownloadStatusRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadChapterInfo;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadItemInfo;
import com.sollalix.zhuishushenqi.httputils.HttpCallback;
import com.sollalix.zhuishushenqi.model.cartoon.CartoonImages;
import com.sollalix.zhuishushenqi.util.DecryptUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class PageChapterCallback
  implements HttpCallback
{
  private CartoonDownloadManager manager;
  private int chapterIdx;
  private String tocId;
  private String chapterId;
  private String bookId;

  PageChapterCallback(CartoonDownloadManager paramCartoonDownloadManager, int paramInt, String paramString1, String paramString2, String paramString3)
  {
    this.manager = paramCartoonDownloadManager;
    this.chapterIdx = paramInt;
    this.tocId = paramString1;
    this.chapterId = paramString2;
    this.bookId = paramString3;
  }

  @Override
  public final void OnSuccess(Object paramObject)
  {
    CartoonImages localCartoonImages = (CartoonImages)paramObject;
    // Comma-separated page URLs. For VIP chapters the string is first decrypted together with the
    // pageUrlMap entry for chapterIdx + 1.
    String str1 = localCartoonImages.getChapter().getImages();
    List localList1 = Arrays.asList(localCartoonImages.getChapter().isVip()
        ? DecryptUtils.decrypt(findPageUrl(this.manager, this.chapterIdx + 1), str1).split(",")
        : str1.split(","));
    List localList2 = new ArrayList();
    for (int i = 0; i < localList1.size(); i++)
      localList2.add(new DownloadItemInfo(null, this.tocId, this.chapterIdx, localList1.get(i).toString(), "0"));
    DownloadItemInfoHelper.getInstance().add(localList2);
    continueDownload();
  }

  private void continueDownload()
  {
    this.manager.completedChapters = (1 + this.manager.completedChapters);
    // Once every chapter has answered, whether it succeeded or failed, the work switches from
    // fetching page lists to fetching pages.
    if (this.manager.completedChapters >= this.manager.totalChapterCount)
    {
      List localList3 = DownloadChapterInfoHelper.getInstance().query(this.tocId, "5");
      try
      {
        for (int k = 0; k < localList3.size(); k++)
        {
          // A chapter whose page list could not be fetched has no pages and stays waiting.
          if (((DownloadChapterInfo)localList3.get(k)).getItemInfoList().isEmpty())
            continue;
          String str3 = ((DownloadChapterInfo)localList3.get(k)).getChapterId();
          DownloadChapterInfoHelper.getInstance().updataStatus(this.tocId, str3, "2");
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      this.manager.chapterInfos = DownloadChapterInfoHelper.getInstance().query(this.tocId, "2");
      // The total is built only while it is still zero, so an earlier nonzero total and its
      // downloaded count are kept.
      if (this.manager.totalPageCount == 0)
      {
        for (int j = 0; j < this.manager.chapterInfos.size(); j++)
          this.manager.totalPageCount += ((DownloadChapterInfo)this.manager.chapterInfos.get(j)).getItemInfoList().size();
        DownloadStatusRecordHelper.getInstance().updateTotalChapterPage(this.manager.statusRecord, this.manager.totalPageCount);
        this.manager.totalDownPageCnt = 0;
      }
      this.manager.curChapterIdx = 0;
      this.manager.downloadNextPage(this.bookId);
      return;
    }
    // Otherwise the next chapter's page list is requested.
    this.manager.curChapterIdx = (1 + this.manager.curChapterIdx);
    this.manager.downloadChapter(this.bookId);
  }

  @Override
  public final void onFailure(Object paramObject)
  {
    continueDownload();
  }

  /**
   * Walks every entry instead of doing a direct lookup, and returns the value for the matching
   * key, or null when no key matches.
   */
  private static String findPageUrl(CartoonDownloadManager paramCartoonDownloadManager, int paramInt)
  {
    String str = null;
    Iterator localIterator = paramCartoonDownloadManager.pageUrlMap.entrySet().iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        return str;
      int i = ((Integer)((Map.Entry)localIterator.next()).getKey()).intValue();
      if (i == paramInt)
        str = (String)paramCartoonDownloadManager.pageUrlMap.get(Integer.valueOf(i));
    }
  }
}
