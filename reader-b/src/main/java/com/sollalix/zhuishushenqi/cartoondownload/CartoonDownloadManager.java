/*
 * Downloads a cartoon book's images in two phases: for each chapter in the supplied ContentValues
 * list it fetches the page list through CartoonImageLoader.loadImages with a PageChapterCallback,
 * then downloads images one at a time through downloadNextPage. Each ImageDownloadCallback
 * advances the cursors and calls downloadNextPage again. The cursors, counters and chapter lists
 * live in the single instance, and the callbacks write them directly. startDownload is the entry
 * point. With no chapters given, ChapterQueryTask loads the stored chapters with status "5",
 * restores the cursors from the status record and resumes.
 */
package com.sollalix.zhuishushenqi.cartoondownload;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;

import com.android.zhuishushenqi.model.db.dbhelper.DownloadChapterInfoHelper;
import com.android.zhuishushenqi.model.db.dbhelper.DownloadStatusRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadChapterInfo;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadItemInfo;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadStatusRecord;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.cartoondownload.storage.CartoonDownloadPaths;
import com.sollalix.zhuishushenqi.cartoon.CartoonImageLoader;
import com.sollalix.zhuishushenqi.reader.cartoon.CartoonModeCache;
import com.sollalix.zhuishushenqi.task.ApiTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class CartoonDownloadManager
{
  private static CartoonDownloadManager instance;
  /**
   * Read only in downloadNextPage, so a pause takes effect the next time that method runs, after
   * the image already in flight has called back.
   */
  private boolean paused = false;
  /**
   * The download is driven by cursors: curDownloadCnt is the page within the current chapter and
   * curChapterIdx is the chapter in chapterInfos.
   */
  int curDownloadCnt = 0;
  /**
   * Page count of the chapter at curChapterIdx, refreshed before each image request;
   * ImageDownloadCallback compares curDownloadCnt against it to detect the end of a chapter.
   */
  int itemCount = 0;
  int curChapterIdx = 0;
  int totalPageCount = 0;
  /**
   * Incremented for every image callback, including failed ones, since onFailure goes through the
   * success path.
   */
  int totalDownPageCnt = 0;
  public com.sollalix.zhuishushenqi.widget.ItemListener pendingRequest;
  DownloadStatusRecord statusRecord;
  /**
   * Each entry must hold the keys tocId, chapterId, link and indx that downloadChapter reads.
   */
  private List<ContentValues> contentValuesList;
  List<DownloadChapterInfo> chapterInfos;
  private List<DownloadChapterInfo> fetchedChapters;
  /**
   * Looked up by PageChapterCallback with key chapterIdx + 1 to get the key for decrypting VIP
   * page lists.
   */
  Map<Integer, String> pageUrlMap;
  /**
   * Counts finished page-list fetches, successful or not; the image phase starts when it reaches
   * totalChapterCount.
   */
  int completedChapters;
  int totalChapterCount;

  private CartoonDownloadManager(Context paramContext)
  {
    Executors.newSingleThreadExecutor();
    this.pendingRequest = null;
    this.completedChapters = 0;
    this.totalChapterCount = 0;
    new Handler();
  }

  public static CartoonDownloadManager getInstance(Context paramContext)
  {
    // The null check is outside the lock, so two threads racing here can each create an instance.
    if (instance == null)
    {
      synchronized (CartoonDownloadManager.class)
      {
        instance = new CartoonDownloadManager(paramContext);
      }
    }
    return instance;
  }

  /**
   * Starts one image download for the current cursors; the chain continues only because the
   * callback calls back here, so at most one image request is started per callback.
   */
  final void downloadNextPage(String paramString)
  {
    // A null or empty chapter list ends the chain without saving any status.
    if (this.chapterInfos == null)
      return;
    if (this.chapterInfos.size() == 0)
      return;
    // Out-of-range cursors wrap to 0 instead of throwing.
    if (this.curChapterIdx >= this.chapterInfos.size())
      this.curChapterIdx = 0;
    Object localObject = (DownloadChapterInfo)this.chapterInfos.get(this.curChapterIdx);
    List localList = ((DownloadChapterInfo)localObject).getItemInfoList();
    String str1 = ((DownloadChapterInfo)localObject).getTocId();
    String str2 = ((DownloadChapterInfo)localObject).getChapterId();
    int i = ((DownloadChapterInfo)localObject).getIndex();
    if (this.curDownloadCnt >= localList.size())
      this.curDownloadCnt = 0;
    String str3 = ((DownloadItemInfo)localList.get(this.curDownloadCnt)).getImageUrl();
    // On pause the cursors are saved to the status record before being reset to 0, and the queue
    // is cleared.
    if (this.paused)
    {
      // The cursors are saved as they stand, so a later resume through ChapterQueryTask restarts
      // at the same chapter and page.
      DownloadStatusRecordHelper.getInstance().updateDownloadStatus(this.statusRecord, this.totalDownPageCnt, this.totalPageCount, this.curDownloadCnt, this.curChapterIdx, this.chapterInfos.size());
      this.curDownloadCnt = 0;
      this.curChapterIdx = 0;
      this.chapterInfos.clear();
      DownloadChapterInfoHelper.getInstance().pauseDownload(str1);
      return;
    }
    // Set before the request so the callback compares against this chapter's size and not the
    // previous one's.
    this.itemCount = ((DownloadChapterInfo)localObject).getItemInfoList().size();
    CartoonImageLoader localCartoonImageLoader = CartoonImageLoader.getInstance();
    // Images are saved under cartoonDir/<bookId>/<chapter index>/.
    String str4 = CartoonDownloadPaths.cartoonDir + paramString + File.separator + i + File.separator;
    String str5 = ((DownloadItemInfo)localList.get(this.curDownloadCnt)).getImageUrl();
    // The callback keeps this page's tocId, index and URL so it can update the page's database row
    // once the image arrives.
    ImageDownloadCallback localImageDownloadCallback = new ImageDownloadCallback(this, str1, str2, i, paramString, str3);
    localCartoonImageLoader.downloadImage(str4, str5, localImageDownloadCallback);
  }

  public final void setPaused(boolean paramBoolean)
  {
    this.paused = paramBoolean;
  }

  /**
   * paramString1 is both the status record key and the book id passed down the chain; paramString2
   * is only used as the first query argument when resuming.
   */
  public final void startDownload(List<ContentValues> paramList, String paramString1, String paramString2)
  {
    this.statusRecord = DownloadStatusRecordHelper.getInstance().get(paramString1);
    this.contentValuesList = paramList;
    this.completedChapters = 0;
    // For example, a list of 3 chapters gives 3, so three page-list fetches run before any image
    // is downloaded.
    this.totalChapterCount = paramList == null ? 0 : paramList.size();
    // The map is taken once here and used later when VIP page lists are decrypted.
    this.pageUrlMap = CartoonModeCache.getInstance().getModeMap();
    // statusRecord may be missing, in which case the counters start from 0.
    this.totalDownPageCnt = this.statusRecord == null ? 0 : this.statusRecord.getTotalDownPageCnt();
    this.totalPageCount = this.statusRecord == null ? 0 : this.statusRecord.getTotalChapterPage();
    if (paramList != null && paramList.size() > 0)
    {
      this.curChapterIdx = 0;
      this.curDownloadCnt = 0;
      if (this.statusRecord != null)
        DownloadStatusRecordHelper.getInstance().updateCurDownloadCnt(this.statusRecord, 0);
      // The page-list fetches are chained: each PageChapterCallback calls downloadChapter for the
      // next index until completedChapters reaches totalChapterCount.
      downloadChapter(paramString1);
      return;
    }
    // No new chapters given: resume the chapters stored in the database
    new ChapterQueryTask(ZSReaderSDK.getInstance()).startTask(new String[] { paramString2, paramString1 });
  }

  /**
   * Requires a non-null contentValuesList and a curChapterIdx within its range; a missing indx
   * value fails when it is unboxed to int.
   */
  final void downloadChapter(String paramString)
  {
    // Reads the chapter at curChapterIdx; each PageChapterCallback advances that index before
    // calling back here.
    String str1 = this.contentValuesList.get(this.curChapterIdx).getAsString("tocId");
    String str2 = this.contentValuesList.get(this.curChapterIdx).getAsString("chapterId");
    String str3 = this.contentValuesList.get(this.curChapterIdx).getAsString("link");
    int i = this.contentValuesList.get(this.curChapterIdx).getAsInteger("indx");
    CartoonImageLoader.getInstance().loadImages(str3, new PageChapterCallback(this, i, str1, str2, paramString));
  }

  /**
   * The query runs in doInBackground and all state changes happen in onPostExecute; the arguments
   * arrive as {paramString2, paramString1} from startDownload.
   */
  final class ChapterQueryTask extends ApiTask
  {
    private String bookId;
    private String tocId;
    private CartoonDownloadManager owner;

    public ChapterQueryTask(Context paramContext)
    {
      super(paramContext);
      this.owner = CartoonDownloadManager.this;
    }

    /**
     * Any exception is logged and turned into null, which makes onPostExecute stop the resume.
     */
    private List<DownloadChapterInfo> queryChapters(String[] paramArrayOfString)
    {
      try
      {
        this.bookId = paramArrayOfString[0];
        this.tocId = paramArrayOfString[1];
        return DownloadChapterInfoHelper.getInstance().query(this.bookId, "5");
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        return null;
      }
    }

    @Override
    protected final void onPostExecute(Object paramObject)
    {
      this.owner.fetchedChapters = ((List)paramObject);
      // Either a failed query (null) or a missing bookId stops the resume.
      if (this.owner.fetchedChapters == null || this.bookId == null)
        return;
      this.owner.chapterInfos = new ArrayList();
      for (int i = 0; i < this.owner.fetchedChapters.size(); i++)
      {
        try
        {
          String str2 = ((DownloadChapterInfo)this.owner.fetchedChapters.get(i)).getChapterId();
          // Each fetched chapter is marked status "2" before the resume starts.
          DownloadChapterInfoHelper.getInstance().updataStatus(this.bookId, str2, "2");
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          // The first failure stops the marking loop, leaving later chapters unmarked, but the
          // resume still goes ahead.
          break;
        }
      }
      this.owner.statusRecord.getCurChapterCounter();
      this.owner.curChapterIdx = this.owner.statusRecord.getCurChapterIdx();
      this.owner.curDownloadCnt = this.owner.statusRecord.getCurDownloadCnt();
      // Placeholders keep the saved chapter index pointing at the right entry
      for (int j = 0; j < this.owner.curChapterIdx; j++)
        this.owner.fetchedChapters.add(0, new DownloadChapterInfo());
      this.owner.chapterInfos.addAll(this.owner.fetchedChapters);
      // tocId holds startDownload's paramString1, the same value used as the book id on a fresh
      // start, so images land in the same directory.
      this.owner.downloadNextPage(this.tocId);
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject)
    {
      // The cast works because startDownload passes a String[] to startTask.
      String[] arrayOfString = (String[])paramArrayOfObject;
      return queryChapters(arrayOfString);
    }
  }
}
