/*
 * Turns a reading record, a catalogue BookInfo or a local file path into a ReaderIntentBookInfo
 * and opens the reader. For the two online cases, the book's access flags pick a table-of-contents
 * summary endpoint, and the summary list given to selectTocFromRecord or selectTocFromBookInfo
 * decides the tocId and read mode. launchByMode then dismisses the dialog, marks the book as
 * opened, and posts an event or starts ReaderNewActivity according to the source page. The
 * bookInfo, bookRecord and sourcePage fields carry state across that asynchronous gap, so starting
 * a second open before the first finishes overwrites them.
 */
package com.sollalix.zhuishushenqi.reader;

import java.io.File;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.sollalix.zhuishushenqi.model.TxtFileObject;
import com.sollalix.zhuishushenqi.reader.txt.ScanTxtFileActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.TocSummary;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.constant.ReaderConstants;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.TocRequestPolicy;
import com.sollalix.zhuishushenqi.reader.txtreader.event.ReaderInfoEvent;
import com.sollalix.zhuishushenqi.reader.txtreader.event.ReaderModeEvent;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.peltario.txtreader.lib.utils.HandlerUtils;

import java.util.List;

/**
 * 阅读器启动入口：组装书籍信息，请求目录摘要，选定目录源后打开阅读页。
 */
public final class ReaderLauncher {
  /**
   * Prefix of the per-book preference key that launchByMode sets, e.g. "oldApp" + "b1" for book id
   * "b1".
   */
  private static String oldAppPrefix = "oldApp";
  Activity activity;
  ProgressDialog progressDialog;
  ReaderIntentBookInfo bookInfo = null;

  private ReaderOtherIntentParam intentParam;
  /**
   * Set only by openFromRecord; saveTocId writes to it, and mode 10 opens only when it is present.
   */
  private BookReadRecord bookRecord;
  /**
   * Copied from the intent parameter by both online open methods; it stays 0 without a parameter,
   * which makes dispatchToReader start the activity.
   */
  private int sourcePage = 0;

  private ReaderLauncher(Activity activity, ReaderOtherIntentParam param) {
    this.activity = activity;
    this.intentParam = param;
  }

  public static ReaderLauncher create(Activity activity, ReaderOtherIntentParam param) {
    return new ReaderLauncher(activity, param);
  }


  /**
   * Skips the network only when the record already has a tocId, its read mode is 9 and this book's
   * opened flag is set. Every other case shows the dialog and requests the summary with openReader
   * true.
   */
  public final void openFromRecord(BookReadRecord record) {
    EventTracker.onReaderOpen();
    this.bookRecord = record;
    bookInfo = new ReaderIntentBookInfo();
    if (intentParam != null) {
      bookInfo.fromSourcePage = intentParam.getFromSourcePage();
      sourcePage = intentParam.getFromSourcePage();
    }
    bookInfo.mOtherIntentParam = intentParam;
    bookInfo.coverUrl = record.getCover();
    bookInfo.bookId = record.getBookId();
    bookInfo.author = record.getAuthor();
    bookInfo.majorCate = record.getMajorCate();
    bookInfo.bookTitle = record.getTitle();
    bookInfo.contentType = record.getContentType();
    bookInfo.bookAllResource = record.is_le();
    bookInfo.canThreeDayFreeRead = record.is_gg();
    bookInfo.advertRead = record.isAdvertRead();
    bookInfo.buyType = record.getBuytype();
    bookInfo.userAllResource = record.is_ss();
    bookInfo.continueUseMonthlyKey = record.is_mm();
    bookInfo.continueUseAdFree = record.is_ff();
    bookInfo.bookIsMonthly = record.isAllowMonthly();
    bookInfo.allowVoucher = record.isAllowVoucher();
    bookInfo.mode = record.getReadMode();
    bookInfo.sizeType = record.getSizetype();
    bookInfo.tocId = record.getTocId();
    bookInfo.bookChapterCount = record.getChapterCount();
    bookInfo.isUpdate = record.isUnread();
    ReaderConstants.currentBookId = bookInfo.bookId;
    if (AdvertHelper.isTocIdEmpty(bookInfo.tocId)) {
      showLoadingDialog();
      fetchTocSummary(bookInfo.bookId, true, bookInfo.bookAllResource, bookInfo.userAllResource);
    } else {
      if (bookInfo.mode == 9) {
        boolean openedBefore = AdvertHelper.getBoolean(ZSReaderSDK.getInstance(),
                oldAppPrefix + bookInfo.bookId,
            false);
        // launchByMode writes this flag, so the first open of a mode-9 book still goes through the
        // summary request.
        if (openedBefore) {
          launchByMode();
        } else {
          showLoadingDialog();
          fetchTocSummary(bookInfo.bookId, true, bookInfo.bookAllResource,
              bookInfo.userAllResource);
        }
      } else {
        showLoadingDialog();
        fetchTocSummary(bookInfo.bookId, true, bookInfo.bookAllResource,
            bookInfo.userAllResource);
      }
    }
  }

  /**
   * A local .txt file (scanned, or opened from another app): put on the shelf (a file already
   * there keeps its progress) and read in ReaderNewActivity as a local book.
   */
  public final void openLocalFile(String filePath) {
    // The file path doubles as the book id, and no summary request or loading dialog is involved.
    BookFile bookFile = new BookFile(new File(filePath));
    TxtFileObject.add(bookFile);
    bookInfo = new ReaderIntentBookInfo();
    if (intentParam != null) {
      bookInfo.fromSourcePage = intentParam.getFromSourcePage();
    }
    bookInfo.mOtherIntentParam = intentParam;
    bookInfo.bookId = bookFile.getFilePath();
    bookInfo.bookTitle = bookFile.getTitle();
    bookInfo.filePath = bookFile.getFilePath();
    bookInfo.txtLocalFlag = ScanTxtFileActivity.TXT_LOCAL_FLAG;
    Intent intent = new Intent(activity, ReaderNewActivity.class);
    intent.putExtra("ReaderIntentBookInfo", bookInfo);
    activity.startActivity(intent);
  }

  /**
   * Unlike openFromRecord, it shows no dialog and reads no stored tocId or mode, so the summary is
   * always fetched, with openReader false; bookRecord is left untouched.
   */
  public final void openFromBookInfo(BookInfo info) {
    EventTracker.onReaderOpen();
    bookInfo = new ReaderIntentBookInfo();
    if (intentParam != null) {
      bookInfo.fromSourcePage = intentParam.getFromSourcePage();
      sourcePage = intentParam.getFromSourcePage();
    }
    bookInfo.mOtherIntentParam = intentParam;
    bookInfo.coverUrl = info.getCover();
    bookInfo.bookId = info.getId();
    bookInfo.bookAllResource = info.is_le();
    bookInfo.userAllResource = info.is_ss();
    bookInfo.canThreeDayFreeRead = info.is_gg();
    bookInfo.bookIsMonthly = info.isAllowMonthly();
    bookInfo.allowVoucher = info.isAllowVoucher();
    bookInfo.bookTitle = info.getTitle();
    bookInfo.author = info.getAuthor();
    bookInfo.advertRead = info.isAdvertRead();
    bookInfo.continueUseAdFree = info.isAllowFree();
    bookInfo.buyType = info.getBuytype();
    bookInfo.majorCate = info.getMajorCate();
    bookInfo.contentType = info.getContentType();
    bookInfo.sizeType = info.getSizetype();
    ReaderConstants.currentBookId = bookInfo.bookId;
    fetchTocSummary(bookInfo.bookId, false, bookInfo.bookAllResource,
        bookInfo.userAllResource);
  }


  /**
   * Runs once a tocId and mode are chosen. The opened flag is written before the switch, so it is
   * set even for modes that open nothing.
   */
  void launchByMode() {
    HandlerUtils.post(new DialogDismissTask(this));

    AdvertHelper.putBoolean(ZSReaderSDK.getInstance(), oldAppPrefix + bookInfo.bookId,
        true);
    switch (bookInfo.mode) {
      case 5:
      case 9:
        dispatchToReader();
        break;
      // Mode 10 opens only when a record has been set on this launcher; otherwise the dialog is
      // dismissed but no reader starts.
      case 10:
        if (bookRecord != null) {
          dispatchToReader();
        }
        break;
      default:
        break;
    }
  }


  /**
   * Source page 4 posts a ReaderInfoEvent, and 5 or 6 post a ReaderModeEvent with the page. Any
   * other value, including the default 0, starts ReaderNewActivity unless
   * AdvertHelper.shouldSkipLaunch returns true.
   */
  private void dispatchToReader() {
    if (sourcePage == 4) {
      EventBusHolder.getBus()
          .post(new ReaderInfoEvent(bookInfo));
    } else if (sourcePage == 5 || sourcePage == 6) {
      EventBusHolder.getBus()
          .post(new ReaderModeEvent(bookInfo, sourcePage));
    } else {
      Intent readIntent = AdvertHelper.createIntent(activity, ReaderNewActivity.class, bookInfo);
      if (!AdvertHelper.shouldSkipLaunch()) {
        activity.startActivity(readIntent);
      }
    }

  }

  /**
   * TocRequestPolicy.isVip decides between the paid and free endpoints, and for paid books the
   * "support_city" preference picks atoc over ctoc. Example: the paid path, the preference false
   * and bookId "b1" give baseUrl + "/ctoc?view=summary&platform=android&book=b1".
   */
  private void fetchTocSummary(String bookId, final boolean openReader, boolean vip,
                               boolean userAllResource) {
    TocRequestPolicy.prepare();

    TocSummaryCallback callback = new TocSummaryCallback(this, openReader);
    String baseUrl = ApiService.getBaseUrl();
    boolean atocEnabled = AdvertHelper.getBoolean(ZSReaderSDK.getInstance().getApplicationContext(),
        "support_city",
        false);
    String url;
    if (TocRequestPolicy.isVip(vip, userAllResource)) {
      if (atocEnabled) {
        url = baseUrl + String.format("/atoc?view=summary&platform=android&book=%s", bookId);
      } else {
        url = baseUrl + String.format("/ctoc?view=summary&platform=android&book=%s", bookId);
      }
    } else {
      url = baseUrl + String
          .format("/btoc?view=summary&platform=android&appName=zhuishuFree&book=%s", bookId);
    }
    // The response is requested as a raw String and goes to TocSummaryCallback, which holds this
    // launcher and the openReader flag.
    AdvertHelper.execute(
        new HttpRequestBody.RequestBuilder().url(url).responseClass(String.class)
            .uiThread(HttpRequestBody.HttpUiThread.ISBACKGROUND)
            .callback(callback));
  }

  /**
   * Does nothing without a record. Otherwise it sets have_cp to 1, stores the VIP tocId and read
   * mode 9, and saves the record, so a later openFromRecord can take the direct mode-9 path.
   */
  private void saveTocId(String tocId) {
    if (bookRecord != null) {
      bookRecord.setHave_cp(1);
      bookRecord.setTocId(tocId);
      bookRecord.setReadMode(9);
      BookReadRecordHelper.getInstance().save(bookRecord);
    }
  }

  /**
   * If the activity is finishing, no dialog is made and progressDialog keeps its old value,
   * possibly null. The dialog can be cancelled with Back but not by touching outside it.
   */
  private void showLoadingDialog() {
    NoOpCancelListener cancelListener = new NoOpCancelListener(this);
    if (!activity.isFinishing()) {
      progressDialog = ProgressDialog
          .show(activity, null, activity.getString(R.string.loading), true, true, cancelListener);
      progressDialog.setCanceledOnTouchOutside(false);
    }
  }

  static void resetProgressDialog(ReaderLauncher launcher, ProgressDialog dialog) {
    launcher.progressDialog = dialog;
  }

  /**
   * Tries three steps in order. First, the record's own tocId if it appears in the list; then the
   * first VIP-source summary; then the mixed fallback with mode 5. Example: tocId "t2", list [t1
   * VIP, t2 other] and mode -1 give mode 10 from the first pass, and t1 is never considered. An
   * empty list goes straight to the fallback.
   */
  void selectTocFromRecord(List<TocSummary> summaries) {
    int size = summaries.size();
    // 优先沿用阅读记录中保存的目录
    for (int i = 0; i < size; i++) {
      TocSummary summary = summaries.get(i);
      if (!AdvertHelper.isTocIdEmpty(bookInfo.tocId) && bookInfo.tocId.equals(summary.get_id())) {
        if ("zhuishuvip".equals(summary.getSource())) {
          saveTocId(summary.get_id());
          bookInfo.mode = 9;
        } else {
          // A matched non-VIP source keeps the stored mode, except that -1 becomes 10.
          bookInfo.mode = bookInfo.mode == -1 ? 10 : bookInfo.mode;
        }
        launchByMode();
        return;
      }
    }
    int count = summaries.size();
    for (int i = 0; i < count; i++) {
      TocSummary summary = summaries.get(i);
      if ("zhuishuvip".equals(summary.getSource())) {
        saveTocId(summary.get_id());
        bookInfo.mode = 9;
        bookInfo.tocId = summary.get_id();
        launchByMode();
        return;
      }
    }
    bookInfo.mode = 5;
    bookInfo.tocId = "MIX_TOC_ID";
    launchByMode();
  }

  /**
   * Takes the first VIP-source summary and also sets the SDK-wide book mode to 9; otherwise it
   * falls back to mode 5 with the mixed tocId. Nothing is persisted here.
   */
  void selectTocFromBookInfo(List<TocSummary> summaries) {
    int size = summaries.size();
    for (int i = 0; i < size; i++) {
      TocSummary summary = summaries.get(i);
      if ("zhuishuvip".equals(summary.getSource())) {
        ZSReaderSDK.instance().setBookMode(9);
        bookInfo.tocId = summary.get_id();
        bookInfo.mode = 9;
        launchByMode();
        return;
      }
    }
    bookInfo.mode = 5;
    bookInfo.tocId = "MIX_TOC_ID";
    launchByMode();
  }
}
