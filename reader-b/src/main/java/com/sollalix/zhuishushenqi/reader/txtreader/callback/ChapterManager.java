/*
 * Holds one book's reading session as a process-wide singleton. It keeps the chapter link array,
 * the purchased chapter keys keyed by chapter order, and an in-memory chapter cache. open hands
 * its parameters to OpenBookTask on a worker pool, and that task fills the package-private fields
 * before running loadChapterFlow or loadToc, so calls made before the task runs see default
 * values. Chapter lookups map index -1 to 0 and can reload the locally stored toc. Purchases, key
 * requests and comment requests go out as HTTP calls whose callback classes receive this manager.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import android.content.Context;
import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.chaptercomment.ChapterCommentApi;
import com.sollalix.zhuishushenqi.event.BatchPayEvent;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.httputils.ExecutorPool;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.ResponseCallback;
import com.sollalix.zhuishushenqi.model.AdvertBuyKeyBean;
import com.sollalix.zhuishushenqi.model.BatchPayResponse;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.Chapter;
import com.sollalix.zhuishushenqi.model.ChapterCommentBean;
import com.sollalix.zhuishushenqi.model.ChapterCommentParams;
import com.sollalix.zhuishushenqi.model.ChapterKeysRoot;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.model.MysteryBookList;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.PurchaseChapterResult;
import com.sollalix.zhuishushenqi.model.Toc;
import com.sollalix.zhuishushenqi.reader.txtreader.constant.ReaderConstants;
import com.sollalix.zhuishushenqi.reader.txtreader.reload.Reloadable;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.reader.txtreader.model.OpenBookParams;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOpenParams;
import com.sollalix.zhuishushenqi.ui.sharebook.ShareBookConfig;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ContentCipher;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.view.TxtReaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ChapterManager
{
  public static boolean debugFlag = false;
  /** Raised by every click on the reader's settings panel. */
  public static boolean enableDebug = false;
  /**
   * Set by OpenBookTask; loadChapterFlow reports onSuccess or onFinish through it, so a flow
   * started before open has run would dereference null.
   */
  ApiCallback callback;
  public int totalChapters;
  private String host;
  /**
   * Indexed by chapter position, not by chapter order. It is replaced wholesale by
   * updateChapterLinks from the toc, or by setChapters with titles only.
   */
  private ChapterLink[] chapterLinks;
  private List<TxtChapter> chapters = new ArrayList();
  /**
   * Keyed by chapter order as returned by ChapterLink.getOrder, so a chapter's index and key
   * lookup can differ when orders do not start at 0.
   */
  Map<Integer, String> purchasedKeys = new HashMap();
  int currentChapter;
  /**
   * Value 5 makes toc requests use bookId instead of cp; updateChapterLinks switches it to 9 for
   * one specific toc host.
   */
  int bookType;
  public boolean tocComplete;
  String bookId;
  String cp;
  Toc toc;
  boolean loadType;
  boolean refreshFlag;
  /**
   * Inverted when read: isFreeReadable is true only while this flag is false.
   */
  boolean freeReadable;
  boolean monthlyEnabled;
  boolean finished;
  boolean autoBuyEnabled;
  boolean shareBookMode;
  public TxtReaderView readerView;
  public Map<Integer, ChapterCommentBean.ChapterInfo> chapterComments = new ConcurrentHashMap();
  /**
   * Keyed by the cache key derived from a chapter link. getCachedChapter and isChapterCached
   * consult it before the per-book on-disk lookup.
   */
  public Map<String, Chapter> chapterCache = new HashMap();
  private static ChapterManager instance;

  private ChapterManager() {}

  /**
   * Lazily creates the single instance; synchronized so two first callers cannot each build one.
   */
  public static synchronized ChapterManager getInstance()
  {
    if (instance == null) {
      instance = new ChapterManager();
    }
    return instance;
  }

  public final void open(OpenBookParams params, ApiCallback callback2) {
    open(params.toReaderOpenParams(), callback2);
  }

  /**
   * Returns at once; the manager's fields change later on a worker thread, when OpenBookTask runs.
   */
  public final void open(ReaderOpenParams parama, ApiCallback callback2) {
    ExecutorPool.getWorkerPool().execute(new OpenBookTask(this, parama, callback2));
  }

  /**
   * Keeps the list by reference and rebuilds chapterLinks with only titles filled. Link, order,
   * currency and vip flags of those entries are whatever a fresh ChapterLink holds.
   */
  public final void setChapters(List<TxtChapter> paramList) {
    this.chapters = paramList;
    ArrayList localArrayList = new ArrayList();
    Iterator<TxtChapter> iterator = paramList.iterator();
    ChapterLink localChapterLink;
    TxtChapter localTxtChapter;
    while (iterator.hasNext()) {
      localTxtChapter = iterator.next();
      localChapterLink = new ChapterLink();
      localChapterLink.setTitle(localTxtChapter.name);
      localArrayList.add(localChapterLink);
    }
    this.chapterLinks = new ChapterLink[localArrayList.size()];
    localArrayList.toArray(this.chapterLinks);
  }

  void loadToc(boolean isBackground) {
    // Book type 5 identifies the toc by bookId; every other type uses the cp source id. The
    // isBackground flag only reaches TocLoadCallback, because the request itself is always sent
    // with ISBACKGROUND.
    boolean  bool = bookType == 5 ? true : false;
    String str1 = bool ? bookId : cp;
    ReaderApi.getInstance().loadToc(str1, loadType, refreshFlag, bool, HttpRequestBody.HttpUiThread.ISBACKGROUND, new TocLoadCallback(this, isBackground));
  }

  /**
   * Order matters here. updateChapterLinks runs first so hasChapter sees the toc's links, and keys
   * are merged before the current chapter loads. An exception anywhere reports onFinish instead of
   * onSuccess.
   */
  final void loadChapterFlow() {
    try {
        updateChapterLinks();
        // putAll merges, so keys already in memory survive unless the stored map has the same
        // order.
        purchasedKeys.putAll(loadKeys());
        if (AccountUtils.isLoggedIn()) {
          // Both requests are asynchronous, so the current-chapter check below does not wait for
          // bought keys or the balance.
          buyMonthlyChapters(AccountUtils.getAccount().getToken(), new Reloadable[0]);
          ReaderApi.getInstance();
          String str1 = AccountUtils.getAccount().getToken();
          BalanceCallback localBalanceCallback = new BalanceCallback(this);
          String str2 = ApiService.getBaseUrl() + String.format("/user/account?token=%s", new Object[] { str1 });
          AdvertHelper.sendGet(new HttpRequestBody.RequestBuilder().url(str2).uiThread(HttpRequestBody.HttpUiThread.ISBACKGROUND).responseClass(PayBalance.class).callback(localBalanceCallback));
        }
        if (!hasChapter(currentChapter)) {
            callback.onFinish();
        }
        else {
          String str1 = getChapterUrl(currentChapter);
          String str2 = AccountUtils.getCacheKey(str1);
          // On a cache miss the chapter is fetched on the main thread and ChapterContentCallback
          // receives the cache key. On a hit, success is reported immediately.
          if (!com.alipay.sdk.app.a.a.hasCachedChapter(bookId, cp, str2)) {
            ReaderApi readerApi = ReaderApi.getInstance();
            readerApi.loadChapter(str1, bookType, HttpRequestBody.HttpUiThread.MAINTHREAD, new ChapterContentCallback(this, str2));
          }
          else {
            callback.onSuccess();
          }
        }
        // Records the open time in milliseconds under the preference key "Open6".
        AdvertHelper.putLong(ZSReaderSDK.getInstance(), "Open6", System.currentTimeMillis());
    }
    catch (Exception localException) {
      callback.onFinish();
    }
  }

  final void updateChapterLinks()
  {
    // Without a toc, the links, host and book type keep their previous values.
    if (toc == null) {
      return;
    }

    chapterLinks = toc.getChapters();
    host = toc.getHost();
    // The 9 != check only skips a redundant write; any other type is forced to 9 for this host.
    if ((9 != bookType) && ("zhuishuvip".equals(host)))
      bookType = 9;
  }

  public final int getBookType()
  {
    return bookType;
  }

  public final TxtChapter getChapter(int index) {
    // Reads the list given to setChapters, so an index past its end throws
    // IndexOutOfBoundsException.
    return this.chapters.get(index);
  }

  public final ChapterLink[] getChapterLinks() {
    return this.chapterLinks;
  }

  public final ChapterLink[] cloneChapterLinks() {
    // Shallow copy: the ChapterLink objects are shared, and a null array throws
    // NullPointerException.
    return this.chapterLinks.clone();
  }
  public final int getChapterCount() {
    return this.chapterLinks != null ? this.chapterLinks.length : 0;
  }

  public final Map<Integer, String> getPurchasedKeys() {
    return this.purchasedKeys;
  }

  /**
   * The key parameter is a chapter order, not an index. A missing key and a value
   * AdvertHelper.isEmpty rejects both yield null.
   */
  public final String getChapterKey(int order) {
    if (this.purchasedKeys == null) {
      this.purchasedKeys = loadKeys();
    }
    if (this.purchasedKeys != null) {
      String str = this.purchasedKeys.get(Integer.valueOf(order));
      if (!AdvertHelper.isEmpty(str)) {
        return str;
      }
    }
    return null;
  }
  public final void refreshKeys() {
    // Replaces the map rather than merging, so keys added in memory but not yet saved are dropped.
    if (this.purchasedKeys != null)
      this.purchasedKeys = loadKeys();
  }

  public final ChapterLink getChapterLink(int index)
  {
    // Index -1 is read as the first chapter.
    if (index == -1) {
      index = 0;
    }
    ChapterLink localObject = (this.chapterLinks != null) && (index >= 0) && (index < this.chapterLinks.length) ? this.chapterLinks[index] : null;
    // A missing entry, from a null array or an index out of range, triggers one reload of the
    // stored toc before the lookup is retried. The result can still be null: with 10 links and
    // index 12, a stored toc that also has 10 chapters gives null.
    if (localObject == null) {
      this.toc = loadLocalToc();
      updateChapterLinks();
    }
    localObject = (this.chapterLinks != null) && (index >= 0) && (index < this.chapterLinks.length) ? this.chapterLinks[index] : null;
    return localObject;
  }

  public final boolean hasChapter(int index) {
    boolean isChapterExists = false;
    if (index == -1) {
      index = 0;
    }
    isChapterExists = (this.chapterLinks != null) && (index >= 0) && (index < this.chapterLinks.length);
    // Unlike getChapterLink, this reloads the stored toc only when no link array exists. An
    // out-of-range index on a loaded array returns false without touching the toc.
    if ((!isChapterExists) && (this.chapterLinks == null)) {
      this.toc = loadLocalToc();
      updateChapterLinks();
    }
    isChapterExists = (this.chapterLinks != null) && (index >= 0) && (index < this.chapterLinks.length);
    return isChapterExists;
  }

  /** The source (toc) id the chapters are cached under. */
  public final String getCp() {
    return this.cp;
  }

  public final String getBookId() {
    // A book that was never opened reads as "" rather than null.
    return this.bookId == null ? "" : this.bookId;
  }

  public final String getChapterTitle(int index) {
    // The next four lookups fall back for a missing chapter to "", 0, the index itself (order),
    // and "" (link URL).
    return !(hasChapter(index)) ? "" : getChapterLink(index).getTitle();
  }

  public final int getChapterCurrency(int index) {
    return !(hasChapter(index)) ? 0 : getChapterLink(index).getCurrency();
  }

  public final int getChapterOrder(int index) {
    return !(hasChapter(index)) ? index : getChapterLink(index).getOrder();
  }

  private String getChapterUrl(int index) {
    return !(hasChapter(index)) ? "" : getChapterLink(index).getLink();
  }

  public final HashMap<String, String> buildParams(String... params) {
    // Reads only params[0] as key and params[1] as value. Fewer than two arguments throw
    // ArrayIndexOutOfBoundsException, and a key of "param1" overwrites the bookId entry.
    HashMap localHashMap = new HashMap();
    localHashMap.put("param1", bookId);
    localHashMap.put(params[0], params[1]);
    return localHashMap;
  }

  public final boolean isMonthly() {
    return monthlyEnabled;
  }

  public final void loadBookInfo(ResultCallback resultCallback)
  {
    // Sends the same toc request as loadToc, but TocDelegateCallback routes the result to the
    // caller's callback.
    boolean bool = this.bookType == 5 ? true : false;
    String mId = bool ? this.bookId : this.cp;
    ReaderApi.getInstance().loadToc(mId, this.loadType, this.refreshFlag, bool, HttpRequestBody.HttpUiThread.ISBACKGROUND, new TocDelegateCallback(this, resultCallback));
  }

  public final void buyMonthlyChapters(String token, Reloadable... mr) {
    String apiUrl;
    ReaderApi.getInstance();
    String bookId = this.bookId;
    // A monthly account asks the monthly endpoint for bought chapters; any other account asks the
    // regular one. ChapterKeysCallback receives the reloadables to run afterwards.
    boolean isMonthlyPrefer = isMonthlyAccount();
    ChapterKeysCallback callback = new ChapterKeysCallback(this, mr);
    if (isMonthlyPrefer) {
        apiUrl = ApiService.getBaseUrl() + String.format("/v2/purchase/monthly/book/%s/chapters/bought?token=%s", new Object[] { bookId, token });
    } else {
         apiUrl = ApiService.getBaseUrl() + String.format("/v2/purchase/book/%s/chapters/bought?token=%s", new Object[] { bookId, token });
    }
    AdvertHelper.sendGet(new HttpRequestBody.RequestBuilder().url(apiUrl).uiThread(HttpRequestBody.HttpUiThread.ISBACKGROUND).responseClass(ChapterKeysRoot.class).callback(callback));
  }

  public final void requestChapterKey(int order, ResultCallback... rc) {
    ReaderApi.getInstance();
    String bookId = this.bookId;
    // Needs a logged-in account, since the token is read from the current account.
    String token = AccountUtils.getAccount().getToken();
    BuyKeyCallback buykeycallback = new BuyKeyCallback(this, rc, order);
    String apiUrl = ApiService.getBaseUrl() + String.format("/book/%s/chapters/%s/key?token=%s&appName=zhuishuFree", new Object[] { bookId, Integer.valueOf(order), token });
    AdvertHelper.sendGet(new HttpRequestBody.RequestBuilder().url(apiUrl).uiThread(HttpRequestBody.HttpUiThread.ISBACKGROUND).responseClass(AdvertBuyKeyBean.class).callback(buykeycallback));
  }

  private HashMap<Integer, String> loadKeys()
  {
    HashMap localHashMap;
    // Picks the key source by precedence: monthly account, then free-read user, then the global
    // share-book switch, then this book's shareBookMode, then the default. Inside shareBookMode,
    // only a promotion book with promotion enabled uses the promotion key path; every other case
    // uses the same call as the default.
    if (isMonthlyAccount()) {
      localHashMap = (HashMap)com.alipay.sdk.app.a.a.c(AppConfig.monthlyKeyPath, bookId);
    }
    else if (isFreeReadable()) {
      localHashMap = (HashMap)com.alipay.sdk.app.a.a.c(AppConfig.freeReadKeyPath, bookId);
    }
    else if (ShareBookConfig.enabled)
      localHashMap = (HashMap)com.alipay.sdk.app.a.a.c(AppConfig.shareBookKeyPath, bookId);
    else if (this.shareBookMode) {
      if (!AdvertHelper.isPromotionBook(bookId))
        localHashMap = com.alipay.sdk.app.a.a.p(bookId);
      else if (AdvertHelper.isPromotionEnabled(ZSReaderSDK.getInstance()))
        localHashMap = (HashMap)com.alipay.sdk.app.a.a.c(AppConfig.promotionKeyPath, bookId);
      else
        localHashMap = com.alipay.sdk.app.a.a.p(bookId);
    }
    else
    {
      localHashMap = com.alipay.sdk.app.a.a.p(bookId);
    }
    // Never returns null, so callers can merge or look up the result directly.
    if (localHashMap == null) {
      localHashMap = new HashMap();
    }
    return localHashMap;
  }

  public final void prefetchChapter(int index) {
    String url = getChapterUrl(index);
    String cacheKey = AccountUtils.getCacheKey(url);
    Chapter chapter = (Chapter)com.alipay.sdk.app.a.a.loadCachedChapter(bookId, cp, cacheKey);
    // Fetches in the background only when nothing is stored or the stored content is empty, so
    // cached chapters cost no request.
    if (chapter == null || AdvertHelper.isEmpty(chapter.getContent())) {
      ReaderApi readerApi = ReaderApi.getInstance();
      readerApi.loadChapter(url, bookType, HttpRequestBody.HttpUiThread.ISBACKGROUND, new ChapterPrefetchCallback(this, cacheKey));
    }
  }

  public final void loadChapter(int paramInt, ResultCallback paramResultCallback) {
    try
    {
    // A missing chapter and any exception while building the request both report the same
    // ErrorInfo to the caller.
    if (!hasChapter(paramInt)) {
        paramResultCallback.onError(new ErrorInfo("chapter不存在", "加载章节失败"));
        return;
    }
    String str1 = getChapterLink(paramInt).getLink();
    String str2 = AccountUtils.getCacheKey(str1);
    ReaderApi readerApi = ReaderApi.getInstance();
    // The request is made on the main thread, and ChapterDelegateCallback gets the cache key along
    // with the caller's callback.
    readerApi.loadChapter(str1, bookType, HttpRequestBody.HttpUiThread.MAINTHREAD, new ChapterDelegateCallback(this, paramResultCallback, str2));
    return;
    }
    catch (Exception localException) {
      paramResultCallback.onError(new ErrorInfo("chapter不存在", "加载章节失败"));
    }
  }

  public final void handleBatchPay(BatchPayEvent paramBatchPayEvent, Reloadable paramReloadable)
  {
    List<BatchPayResponse.ChaptersBean> eventChapters = paramBatchPayEvent.getChapters();
    if (eventChapters != null) {
      int i = eventChapters.size();
      // Each bought chapter's key is stored under its order, overwriting an earlier key for the
      // same order.
      for (int index = 0; index < i; index++) {
        purchasedKeys.put(Integer.valueOf(eventChapters.get(index).getOrder()), eventChapters.get(index).getKey());
      }
      // Persists by account kind with the same precedence as loadKeys, except the promotion
      // branch. The first three branches return without running the reloadable; it runs after the
      // default save or when the event carries no chapters.
      if (isMonthlyAccount()) {
        com.alipay.sdk.app.a.a.a(bookId, this.purchasedKeys);
        return;
      } else if (isFreeReadable()) {
        com.alipay.sdk.app.a.a.b(bookId, this.purchasedKeys);
        return;
      } else if (ShareBookConfig.enabled) {
        com.alipay.sdk.app.a.a.a(this.purchasedKeys, AppConfig.shareBookKeyPath, this.bookId);
        return;
      } else {
        com.alipay.sdk.app.a.a.c(bookId, this.purchasedKeys);
      }
    }
    paramReloadable.execute();
  }

  public final int getChapterPayState(int index)
  {
    // Result codes: 0 missing chapter, 1 not cached, 2 cached. 5, 6 and 7 match the payType cases
    // of freeBuyChapters.
    if (hasChapter(index)) {
      ChapterLink link = getChapterLink(index);
      if (link.isVip()) {
        if (!purchasedKeys.containsKey(Integer.valueOf(link.getOrder()))) {
          // A vip chapter without a key is checked in order: share-book switch 7, free-read 6,
          // monthly account 4.
          if (ShareBookConfig.enabled) {
            return 7;
          }
          if (isFreeReadable()) {
            return 6;
          }
          if(!isMonthlyAccount()) {
            // Reaching 5 needs a non-monthly per-book setting, auto-buy on, and an active
            // subscription.
            if ((monthlyEnabled) || (!autoBuyEnabled) || (!isMonthlyAccountActive())) {
              if (AdvertHelper.getBoolean(ZSReaderSDK.getInstance(), "auto_buy_chapter" + bookId, false)) {
                int userCornBalance = AdvertHelper.getInt(ZSReaderSDK.getInstance(), "user_corn_balance", 0);
                int userVoucherBalance = AdvertHelper.getInt(ZSReaderSDK.getInstance(), "user_voucher_balance", 0);
                // Strict comparison on stored balances. A price of 50 against 30 coins plus 30
                // vouchers gives 50 < 60, so 4. A price of 60 fails, so the chapter falls through
                // to 8 or 3.
                boolean enoughMoney = link.getCurrency() < userCornBalance + userVoucherBalance;
                if (enoughMoney) {
                  return 4;
                }
              }
            } else {
              return 5;
            }
          } else {
            return 4;
          }
          if (AdvertHelper.isPromotionBook(bookId) && AdvertHelper.isPromotionEnabled(ZSReaderSDK.getInstance()))
            return 8;
          return 3;
        }
        // A keyed chapter of a promotion book in share mode, with promotion disabled, is 8 unless
        // free-read, a monthly account or the share-book switch applies.
        if (((this.shareBookMode) && (AdvertHelper.isPromotionBook(this.bookId))) && (!AdvertHelper.isPromotionEnabled(ZSReaderSDK.getInstance()))) {
          if(!isFreeReadable() && !isMonthlyAccount() && !ShareBookConfig.enabled) {
              return 8;
          }
          if (isChapterCached(index))
              return 2;
          return 1;
        }
        int i = 2;
        if (!isChapterCached(index)) {
          i = 1;
        }
        return i;
      }

      // Chapters that are not vip need no key; only cache presence decides between 1 and 2.
      int j = 2;

      if (!isChapterCached(index)) {
        j = 1;
      }

      return j;
    }

    return 0;
  }

  public final boolean isAdChapter(int i)
  {
    boolean bool1 = false;

    int adInCount = 0;
    // Parsed before the ad-free check, so a stored value that is not a number throws
    // NumberFormatException even for ad-free users.
    String s = AdvertHelper.getString(ZSReaderSDK.getInstance(), "string_ad_group_type_chapterCount", "");
    if (!TextUtils.isEmpty(s)) {
      adInCount = Integer.parseInt(s);
    }
    if (AccountUtils.isAdFree(ZSReaderSDK.getInstance())) {
      return bool1;
    }

    String s1 = AdvertHelper.getString(ZSReaderSDK.getInstance(), "string_ad_group_type", "");

    // Group "D" always shows the chapter ad
    if (!"D".equals(s1)) {
      if ((isMonthlyAccount()) || (ShareBookConfig.enabled))
        return bool1;
      if (isFreeReadable()) {
        return bool1;
      }
      // Chapters below the stored count stay ad-free. With "3", indexes 0 to 2 return false and
      // index 3 onward can return true.
      if (adInCount > i)
        return bool1;
      if (!AccountUtils.isAdEnabled(ZSReaderSDK.getInstance())) {
        return bool1;
      }
    }

    boolean bool2 = true;


    return bool2;
  }

  public static String decryptChapter(ChapterLink link, String content, String key) {
    String result = null;
    try {
      // Only vip chapters are decrypted with the key; other content is returned unchanged, and the
      // key is ignored.
      result = link.isVip() ? ContentCipher.decrypt(key, content) : content;
    } catch (Exception ex) {
      // content that cannot be decrypted yields null
    }
    return result;
  }

  public final Chapter getCachedChapter(int index) {
    if (!hasChapter(index)) {
      return null;
    }
    String cacheKey = AccountUtils.getCacheKey(getChapterLink(index).getLink());
    Object cached;
    // A key present in memory wins even when its value is null, and then null is returned without
    // checking disk.
    if (chapterCache.containsKey(cacheKey)) {
      cached = chapterCache.get(cacheKey);
    } else {
      cached = com.alipay.sdk.app.a.a.loadCachedChapter(bookId, cp, cacheKey);
      if (cached == null) {
        return null;
      }
    }
    return (Chapter)cached;
  }

  private boolean isChapterCached(int index) {
    boolean result = false;
    if ((hasChapter(index))) {
      String url = getChapterLink(index).getLink();
      String prefix = AccountUtils.getCacheKey(url);
      // A memory hit answers without the disk check; a missing chapter reads as not cached.
      if (chapterCache.containsKey(prefix)) {
        return true;
      }
      if (com.alipay.sdk.app.a.a.hasCachedChapter(bookId, cp, prefix)) {
        result = true;
      }
    }
    return result;
  }

  final Toc loadLocalToc() {
    // The toc is stored in the chapter store under the name "newtoc", the same slot saveToc
    // writes.
    return (Toc)com.alipay.sdk.app.a.a.loadCachedChapter(bookId, cp, "newtoc");
  }

  public final boolean isFreeReadable() {
    // True only for a free-read user on a book whose freeReadable flag is false.
    return AccountUtils.isFreeReadUser() && (!(freeReadable));
  }

public final boolean isMonthlyAccount() {
    boolean isMonthly = AdvertHelper.getBoolean(ZSReaderSDK.getInstance(), "user_account_monthly", false);
    long mExpired = AdvertHelper.getLong(ZSReaderSDK.getInstance(), "user_account_monthly_time", 0L);
    // The expiry is compared in seconds. With expiry 1000 and now 999, 999 - 1000 = -1 < 0, so the
    // subscription counts as active and the book's monthlyEnabled flag decides.
    if ((isMonthly) && ((System.currentTimeMillis() / 1000L - mExpired) < 0L))
      return monthlyEnabled;
    return false;
  }

public static boolean isShareBook()
  {
    return ShareBookConfig.enabled;
  }

  public static boolean isMonthlyAccountActive() {
    boolean isMonthly = AdvertHelper.getBoolean(ZSReaderSDK.getInstance(), "user_account_monthly", false);
    long mExpired = AdvertHelper.getLong(ZSReaderSDK.getInstance(), "user_account_monthly_time", 0L);
    // Same expiry test as isMonthlyAccount, without the per-book flag.
    if ((isMonthly) && ((System.currentTimeMillis() / 1000L - mExpired) < 0L))
      return true;
    return false;
  }

public final void saveChapterKeys() {
    try {
      // Write precedence: monthly, free-read, promotion in share mode, default. Exceptions are
      // swallowed, so a failed write leaves the keys only in memory.
      if (isMonthlyAccount()) {
        com.alipay.sdk.app.a.a.a(bookId, purchasedKeys);
      } else if (isFreeReadable()) {
        com.alipay.sdk.app.a.a.b(bookId, purchasedKeys);
      } else if ((this.shareBookMode) && (AdvertHelper.isPromotionBook(bookId)) && (AdvertHelper.isPromotionEnabled(ZSReaderSDK.getInstance()))) {
        com.alipay.sdk.app.a.a.d(bookId, purchasedKeys);
      } else {
        com.alipay.sdk.app.a.a.c(bookId, purchasedKeys);
      }
    } catch (Exception ex) {
    }
  }

  public final void saveKeysQuietly() {
    try {
      // Always uses the call of saveChapterKeys' promotion branch, whatever the account kind.
      com.alipay.sdk.app.a.a.d(bookId, purchasedKeys);
    } catch (Exception ex) {
    }
  }

  public final LinkedList listCachedChapters()
  {
    LinkedList locaList = new LinkedList();
    // Returns an empty list when external storage is not writable.
    if (com.alipay.sdk.app.a.a.isExternalStorageWritable()) {
      Iterator localIterator = com.alipay.sdk.app.a.a.cachedChapterKeys(this.bookId, this.cp).iterator();
      while (localIterator.hasNext()) {
        Object orderStr = (String)localIterator.next();
        locaList.add(orderStr);
      }
    }
    return locaList;
  }

public final void createReadRecord(int chapterIndex, int lineIndex, int lineCount, int scrollY) {
    BookInfo localBookInfo = ReaderConstants.currentBook;
    if ((localBookInfo != null) && (localBookInfo.getId() != null)) {
      // Writes a record only when the current book exists and has the id this manager holds, so a
      // stale manager cannot record against another book.
      if (!localBookInfo.getId().equals(bookId))
        return;
      BookReadRecordHelper.getInstance().create(localBookInfo, cp, host, localBookInfo.getTitle(), chapterIndex, lineIndex, lineCount, scrollY, bookType);
    }
  }

  public final void loadChapterComments(ReaderIntentBookInfo intentBookInfo, int hostIndex, int chapterIndex) {
    // Only queues ReadRecordSaver on the worker pool with these arguments.
    ExecutorPool.getWorkerPool().execute(new ReadRecordSaver(this, intentBookInfo, hostIndex, chapterIndex));
  }

  public final void fetchChapterComments(int orderType, int pageNo, int chapterId, ResponseCallback<ChapterCommentBean.ChapterInfo> callback2)
  {
    String str1 = "";
    if (AccountUtils.isUserIdAvailable())
    {
      str1 = AccountUtils.getUserId();
    }
    // The chapter id sent is one-based: bookId "b" with chapterId 4 becomes "b_5".
    String str2 = String.format("%s_%s", new Object[] { this.bookId, Integer.valueOf(chapterId + 1) });
    ChapterCommentParams ccp = new ChapterCommentParams();
    if (!TextUtils.isEmpty(str1)) {
      ccp.setUserid(str1);
    }
    ccp.setBlogtype(1);
    ccp.setBookid(this.bookId);
    ccp.setChapterid(str2);
    ccp.setOrdertype(orderType);
    ccp.setPageno(pageNo);
    // Pages hold 20 comments; the user id is sent only when one is available.
    ccp.setPagesize(20);
    ChapterCommentApi.getComments(ccp, new ChapterCommentCallback(this, callback2, chapterId));
  }

  public final void fetchMysteryBox(ResultCallback paramResultCallback) {
    ReaderApi.getInstance();
    RandomBookCallback callback = new RandomBookCallback(this, paramResultCallback);
    String url = ApiService.getBaseUrl() + "/book/mystery-box";
    // No uiThread is set here, so the builder's default thread applies.
    AdvertHelper.sendGet(new HttpRequestBody.RequestBuilder().url(url).responseClass(MysteryBookList.class).callback(callback));
  }

  public final void showChapterAd(Context context) {
    HashMap localHashMap = new HashMap();
    localHashMap.put("param1", this.bookId);
    // Records a tracking event tagged with the book id, under the same "param1" key that
    // buildParams uses.
    EventTracker.onEvent(context, AccountUtils.getReaderEventId(), localHashMap);
  }

  public static void clearInstance() {
    // The next getInstance builds a fresh manager, and holders of the old reference keep its
    // state.
    if (instance != null)
      instance = null;
  }

  public static boolean isInstanceCleared()
  {
    return instance == null;
  }

  static void saveToc(ChapterManager manager, Toc toc) {
    // Writes to the "newtoc" slot that loadLocalToc reads, keyed by the manager's bookId and cp.
    com.alipay.sdk.app.a.a.saveCachedChapter(manager.bookId, manager.cp, "newtoc", toc);
  }

  public final void buyChapter(String token, int chapterIndex, int chapterCost, ResultCallback callback) {
    String bookId;
    int order;
    String url;
    Map<String, String> params;
    ReaderApi.getInstance();
    bookId = this.bookId;
    // The chapter index is converted to its order, which falls back to the index itself when the
    // chapter is missing.
    order = getChapterOrder(chapterIndex);
    PurchaseCallback purchasecallback = new PurchaseCallback(this, callback);
    url = ApiService.getBaseUrl() + "/v2/purchase/buy";
     params = new HashMap();
    params.put("bookId", bookId);
    params.put("isIos", "false");
    params.put("order", order + "");
    params.put("contentType", "txt");
    params.put("token", token);
    params.put("platform", "android");
    params.put("type", "auto");
    AdvertHelper.sendPost(new HttpRequestBody.RequestBuilder().url(url)
    .params(params).responseClass(PurchaseChapterResult.class)
    .callback(purchasecallback));
  }

  /**
   * A monthly account's download run: the monthly free buy (pay state 5's path) sends the chapter
   * keys, spending no coins.
   */
  public final void requestMonthlyDownload(String startOrder, String chapterCount) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("token", AccountUtils.getAccount().getToken());
    params.put("bookId", this.bookId);
    params.put("cp", this.cp);
    // Both counts are sent as given, without conversion from index to order.
    params.put("startSeqId", startOrder);
    params.put("chapterNum", chapterCount);
    AdvertHelper.sendPost(new HttpRequestBody.RequestBuilder().url(ApiService.getBaseUrl() + "/purchase/monthly/freeBuy")
    .params(params).responseClass(BatchPayResponse.class)
    .callback(new BatchPayKeysCallback(this)));
  }

  public final void batchBuyChapters(String startOrder, String chapterCount) {
    String bookId;
    String cp;
    String url;
    Map<String, String> params;
    ReaderApi.getInstance();
    String token = AccountUtils.getAccount().getToken();
    bookId = this.bookId;
    cp = this.cp;
    BatchPayKeysCallback batchPayKeysCallback = new BatchPayKeysCallback(this);
    // The format has no placeholders, so the URL is the base URL plus the path.
    url = String.format(ApiService.getBaseUrl() + "/v2/purchase/batchBuy", new Object[0]);
    params = new HashMap();
    params.put("token", token);
    params.put("bookId", bookId);
    params.put("cp", cp);
    params.put("startSeqId", startOrder);
    params.put("chapterNum", chapterCount);
    params.put("isiOS", "false");
    params.put("platform", "android");
    AdvertHelper.sendPost(new HttpRequestBody.RequestBuilder().url(url)
    .params(params).responseClass(BatchPayResponse.class)
    .callback(batchPayKeysCallback));
  }

  public final void freeBuyChapters(String token, int startPos, String chapterCount, int payType, ResultCallback... resultCallback) {
    // True when at least one result callback was passed.
    boolean z = resultCallback.length > 0;
    ReaderApi.getInstance();
    String url;
    String oldBookId = this.bookId;
    String oldCp = this.cp;
    // Converts the start index to a chapter order, like buyChapter.
    String pos = String.valueOf(getChapterOrder(startPos));
    BatchPayChaptersCallback batchpaychapterscallback = new BatchPayChaptersCallback(this, z, resultCallback);
    String path = "";
    switch (payType)
    {
    case 6:
      path = "/purchase/freeBuy";
      break;
    case 5:
      path = "/purchase/monthly/freeBuy";
      break;
    case 7:
      path = "/purchase/activityBuy";
      break;
    // Any other payType leaves the path empty, so the post goes to the base URL itself.
    default:
      break;
    }
    url = ApiService.getBaseUrl() + path;
    Map<String, String> map = new HashMap<String, String>();
    map.put("token", token);
    map.put("bookId", oldBookId);
    map.put("cp", oldCp);
    map.put("startSeqId", pos);
    map.put("chapterNum", chapterCount);
    AdvertHelper.sendPost(new HttpRequestBody.RequestBuilder().url(url)
    .params(map).responseClass(BatchPayResponse.class)
    .callback(batchpaychapterscallback));
  }

  /**
   * Completion hooks for open: loadChapterFlow and OpenBookTask call onSuccess and onFinish.
   */
  public abstract interface ApiCallback
  {
    public abstract void onSuccess(); 
    public abstract void onFailure(String s);
    public abstract void onFinish();
  }
}
