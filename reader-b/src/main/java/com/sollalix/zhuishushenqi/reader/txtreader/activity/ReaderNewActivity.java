/*
 * Runs the text reader for one book, which is either a local TXT file or an online book read
 * chapter by chapter. onCreate reads the book info from the intent, restores the saved position
 * through loadReadProgress and opens the book through ChapterManager.open. The reader view then
 * calls back through the listener methods (open status, page change, first and last page,
 * preload), and the activity answers by loading, decrypting and opening the neighbouring chapter.
 * How a chapter is loaded depends on the pay state ChapterManager reports for it: cached text is
 * decrypted and opened, while other states go through key, buy or free-buy requests whose
 * callbacks come back here. The position fields are updated on each text page and saved on pause,
 * back and shelf actions; bus events for login, payment and ads re-open the target chapter, and
 * onDestroy releases the shared singletons.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.log.LogUtils;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookTopicEnterRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.CloudReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.CloudReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.TocReadRecord;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.android.zhuishushenqi.module.advert.reader.AdViewHelper;
import com.android.zhuishushenqi.module.advert.reader.ReaderAdManager;
import com.android.zhuishushenqi.module.advert.reader.ReaderAdTracker;
import com.android.zhuishushenqi.module.preload.ChapterPreloader;
import com.cocosw.bottomsheet.BottomSheet;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.event.AccountLoginEvent;
import com.sollalix.zhuishushenqi.event.AdvertClickEvent;
import com.sollalix.zhuishushenqi.event.BatchPayEvent;
import com.sollalix.zhuishushenqi.event.ChapterIndexEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.IndexEvent;
import com.sollalix.zhuishushenqi.event.NamedCountEvent;
import com.sollalix.zhuishushenqi.event.NoticeEvent;
import com.sollalix.zhuishushenqi.event.RechargeEvent;
import com.sollalix.zhuishushenqi.event.TimestampEvent;
import com.sollalix.zhuishushenqi.event.TitleEvent;
import com.sollalix.zhuishushenqi.event.FlagEvent;
import com.sollalix.zhuishushenqi.event.ToastEvent;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.httputils.ExecutorPool;
import com.sollalix.zhuishushenqi.model.Chapter;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.model.TxtFileObject;
import com.sollalix.zhuishushenqi.reader.dl.DownloadChaptersOption;
import com.sollalix.zhuishushenqi.reader.random.RandomBookTask;
import com.sollalix.zhuishushenqi.reader.txtreader.ad.display.AdDisplayManager;
import com.sollalix.zhuishushenqi.reader.txtreader.ad.third.ThirdAdManager;
import com.sollalix.zhuishushenqi.reader.txtreader.reload.ReaderCallback;
import com.sollalix.zhuishushenqi.reader.txtreader.base.BaseActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.constant.ReaderConstants;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.FontApi;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderMenu;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;
import com.sollalix.zhuishushenqi.reader.txtreader.error.ErrorPageController;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.NewChapterCommentDialog;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReaderTocDialog;
import com.sollalix.zhuishushenqi.reader.txtreader.event.ReaderInfoEvent;
import com.sollalix.zhuishushenqi.reader.txtreader.event.ShareFinishedEvent;
import com.sollalix.zhuishushenqi.reader.txtreader.model.BookChapter;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ChapterModel;
import com.sollalix.zhuishushenqi.reader.txtreader.model.OpenBookParams;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.AutoReaderView;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.ReaderLoadingView;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.SettingView;
import com.sollalix.zhuishushenqi.ui.TwoButtonDialog;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.dialog.SVProgressHUD;
import com.sollalix.zhuishushenqi.ui.endpage.activity.ReaderEndPageActivity;
import com.sollalix.zhuishushenqi.ui.readmarket.ReadMarketManager;
import com.sollalix.zhuishushenqi.ui.sharebook.ShareBookConfig;
import com.sollalix.zhuishushenqi.ui.sharebook.manager.ShareBookManager;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;
import com.sollalix.zhuishushenqi.ui.user.NewBatchUIActivity;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.ChapterTextUtils;
import com.sollalix.zhuishushenqi.util.DateUtil;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.ExposureTracker;
import com.sollalix.zhuishushenqi.util.MonthlyPaymentLauncher;
import com.sollalix.zhuishushenqi.util.UserManager;
import com.sollalix.zhuishushenqi.util.appevent.read.ReadEventUploader;
import com.sollalix.zhuishushenqi.util.thread.TaskExecutor;
import com.peltario.txtreader.lib.Exception.ReaderException;
import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.ProgressInfo;
import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.parser.PreloadStatus;
import com.peltario.txtreader.lib.reader.IReaderListener;
import com.peltario.txtreader.lib.reader.ReaderViewManager;
import com.peltario.txtreader.lib.reader.SelectedStatus;
import com.peltario.txtreader.lib.reader.Status;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.peltario.txtreader.lib.settings.PagerType;
import com.peltario.txtreader.lib.utils.HandlerUtils;
import com.peltario.txtreader.lib.view.TxtReaderView;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReaderNewActivity extends BaseActivity implements ReaderCallback,
        ErrorPageController.ErrorPageListener,IReaderListener, ResultCallback {
    
    /**
     * Book being read, deserialized from the intent extra "ReaderIntentBookInfo" in onCreate and
     * replaced as a whole by onChangeModeSource. Most methods dereference it without a null check,
     * which is why onCreate finishes the activity when it is missing.
     */
    public ReaderIntentBookInfo bookInfo = null;

    /**
     * Loading overlay added to rootLayout in onCreate. The code calls hide() as a chapter request
     * starts and show() once a chapter result, an error or a cancel arrives.
     */
    ReaderLoadingView loadingView;

    /**
     * Set by openChapter and cleared by onOpenBookStatus, by the default pay-state branch, by
     * setLoading and by onBackPressed while a progress HUD is up. While it is true, onFiristPager
     * and onEndPager start no further chapter load.
     */
    boolean isLoadingChapter;
    /**
     * Chapter that a retry, a login, a monthly payment or an ad purchase event re-opens. It is set
     * by openChapter and by a failed chapter result in onOpenBookStatus, and it is read by
     * loadCurrentChapter.
     */
    int targetChapterIndex;
    /**
     * Chapter object that the next load fills with name, index and content before handing it back
     * to the reader view. It is shared by openChapter, loadChapterContent and the error and retry
     * paths.
     */
    BookChapter currentChapter;
    /**
     * Direction of the pending load. loadChapterContent opens the result as the next chapter when
     * this is true and as the previous chapter when it is false.
     */
    boolean isForward;

    /**
     * Reading position as an index into ChapterManager's table of contents (for local books, into
     * the view's inner chapters). loadReadProgress restores it, onPagerChange updates it, and
     * onPause, saveReadState, saveLocalProgress and addToShelf persist it.
     */
    public int chapterIndex;
    /**
     * Page index within the chapter. It is stored as the char index of the TOC read record, and a
     * value of 0 marks the first page of a chapter for the chapter-change ad logic.
     */
    int pagePosition;
    /**
     * Offset of the current page: within its chapter for online books, within the whole file for
     * local books.
     */
    int stringOffset;
    /**
     * Taken from onPagerChange: the chapter's string length for online books, or the whole file's
     * length for local books. saveLocalProgress divides stringOffset by it to get the fraction
     * read.
     */
    int paragraphPosition;
    /**
     * Fraction of a local file already read, as stored by saveLocalProgress. createBookMark
     * multiplies it by 100 on the first open; for example, 0.4 becomes a bookmark progress of 40.
     */
    private float progress;
    int lastDiscussChapterIndex;
    /**
     * Set in onCreate when txtLocalFlag equals "TXT_LOCAL_FLAG". Local books skip ads, payment and
     * the edge-of-chapter loading, and they keep their progress in the file record instead of a
     * TOC read record.
     */
    public boolean isLocalBook;
    /**
     * Set when cacheChapters sends the user to the batch purchase screen instead of the download
     * options, and cleared by onBuyClick.
     */
    public boolean pendingBuy;

    public RelativeLayout rootLayout;
    public TxtReaderView txtReaderView;
    /**
     * Holds the reader settings. Its initSetting result configures readerViewManager, and it
     * handles auto-scroll exit, full screen and the keep-screen-on timeout.
     */
    public ReaderSettingController readerHelper;
    /**
     * Drives page layout and chapter opening in txtReaderView. It reports back through this
     * activity as its IReaderListener.
     */
    public ReaderViewManager readerViewManager;
    /**
     * Last status passed to onOpenBookStatus.
     */
    public Status readStatus;
    /**
     * Created lazily on the first menu key press or tap, then reused.
     */
    public ReaderMenu readerMenu;

    /**
     * First chapter of a free batch download. It is saved when the batch purchase screen opens,
     * and onBatchFreeEvent uses it as the start index for downloadChapters.
     */
    private int batchChapterNumber = 0;
    /**
     * Passed to the chapter comment dialog as a serialized argument. onBindingBottomBarDiscuss
     * marks it as not the current page when the bottom bar shows another chapter.
     */
    private ChapterModel chapterModel = new ChapterModel();
    /**
     * Last TOC dialog shown. It is kept so that onSuccess can refresh it and onResume can dismiss
     * it.
     */
    ReaderTocDialog tocDialog;
    /**
     * Last page reported by onPagerChange. showTocDialog uses its chapter to find the current
     * chapter of a local book, and onBindingView binds the page-end view only once a page has been
     * seen.
     */
    private TextPage currentPage;
    /**
     * Chapters whose prefetch preloadChapterContent has requested, keyed by index.
     * onPreloadChapterStatus removes an entry on a successful preload, reloadChapter clears the
     * map, and onPagerChange checks it for the next chapter.
     */
    Map<Integer, TxtChapter> preloadedChapters = new ConcurrentHashMap<>();

    /**
     * Wires the reader before the book opens: it registers for bus events, builds the
     * ReaderViewManager with the stored settings and this activity as listener, and then reads the
     * book info. Online books also update their read record, reset the chapter-change ad state
     * and, unless the monthly account is active, start loading ads. Any exception during setup
     * finishes the activity.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.txt_reader_layout);
        try {
            // The @Subscribe methods below receive events only while this registration holds;
            // onDestroy undoes it.
            EventBusHolder.getBus().register(this);
            rootLayout = findViewById(R.id.activity_txtmain);
            txtReaderView=findViewById(R.id.txtReaderView);
            readerHelper = new ReaderSettingController();
            readerViewManager = new ReaderViewManager(this, readerHelper.initSetting(this), txtReaderView);
            // The listener must be set before openReaderBook runs, so that open and page callbacks
            // reach this activity.
            readerViewManager.setReaderListener(this);
            loadingView = ReaderLoadingView.addToGroup(rootLayout);
            this.loadingView.applyTheme();
            ActivityStackManager.getInstance().addActivity(this);

            ThirdAdManager.getInstance().show(this, this.rootLayout);
            ErrorPageController.getInstance().setReaderContext(this, txtReaderView);

            // getExtras() returns null when the intent has no extras, and the exception that
            // follows is caught below, which finishes the activity.
            bookInfo = (ReaderIntentBookInfo) getIntent().getExtras().getSerializable("ReaderIntentBookInfo");
            if (bookInfo != null) {
                // Only the exact string "TXT_LOCAL_FLAG" marks a local file; an empty or different
                // flag is treated as an online book.
                if (!TextUtils.isEmpty(this.bookInfo.txtLocalFlag)
                        && "TXT_LOCAL_FLAG".equals(this.bookInfo.txtLocalFlag)) {
                    isLocalBook = true;
                } else {
                    updateBookReadRecord();
                    // Resetting the pending countdown to -1 makes it differ from every page
                    // position, so the first chapter start may show the chapter-change ad in
                    // showChapterReaderAd.
                    ChapterReaderAdActivity.setAdShowing(false);
                    ChapterReaderAdActivity.setPendingCountdown(-1);

                    if (bookInfo != null && !ChapterManager.getInstance().isMonthlyAccountActive()) {
                        String minorCate = "";
                        // minorCate stays "" when no current book has been set.
                        if (ReaderConstants.currentBook != null)
                            minorCate = ReaderConstants.currentBook.getMinorCate();
                        String bookId = bookInfo.bookId;
                        // Starts the ad tracker, which onDestroy stops.
                        ReaderAdTracker.getInstance().start(this);
                        com.android.zhuishushenqi.module.advert.reader.ReaderAdManager.getInstance().resetPosition();
                        com.android.zhuishushenqi.module.advert.reader.ReaderAdManager.getInstance().loadAds(this, bookId,
                                bookInfo.majorCate, minorCate);
                        com.android.zhuishushenqi.module.advert.reader.ReaderAdManager.getInstance().loadZhitouAd(this,
                                bookId, bookInfo.majorCate, minorCate);
                    }
                }
            } else {
                this.finish();
            }
            // The position must be restored before openReaderBook, which passes chapterIndex to
            // ChapterManager.open.
            loadReadProgress();
            openReaderBook();
            this.readerHelper.updateBottomBarForUser();
            // Clears comments cached for an earlier book or chapter before this book's chapters
            // are read.
            ChapterManager.getInstance().chapterComments.clear();
        } catch (Exception e) {
            this.finish();
        }
    }

    /**
     * Copies the book info and the restored chapterIndex into OpenBookParams, then opens the book
     * through the ChapterManager singleton; ReaderModeListener receives the outcome. It is called
     * on create, after a mode or source change, after the singleton has been cleared, and before a
     * retry with code -8.
     */
    private void openReaderBook() {
        ChapterManager chapterManager = ChapterManager.getInstance();
        OpenBookParams params = new OpenBookParams();
        params.bookId = this.bookInfo.bookId;
        params.bookSourceId = this.bookInfo.tocId;
        params.readMode = this.bookInfo.mode;
        params.chapterIndex = chapterIndex;
        params.bookAllResource = this.bookInfo.bookAllResource;
        params.userAllResource = this.bookInfo.userAllResource;
        params.bookIsMonthly = this.bookInfo.bookIsMonthly;
        params.canUseThreeDayFree = this.bookInfo.canThreeDayFreeRead;
        params.isLocalBook = isLocalBook;
        params.readerView = this.txtReaderView;
        params.userContinueUseMonthlyKey = this.bookInfo.continueUseMonthlyKey;
        params.userContinueClickAdChapter = this.bookInfo.continueUseAdFree;
        params.chapterCount = this.bookInfo.bookChapterCount;
        params.isUpdate = this.bookInfo.isUpdate;
        chapterManager.open(params, new ReaderModeListener(this));
        this.loadingView.hide();
    }

    /**
     * Restores the position fields. Local books read the BookFile record for their path and leave
     * the fields unchanged when there is none. Online books read the TOC read record by tocId or
     * reset everything to zero. The record's char index goes to pagePosition and its element index
     * to stringOffset, the same order in which onPause writes them.
     */
    private void loadReadProgress() {
        if (isLocalBook) {
            BookFile countedBookProgress = TxtFileObject.getProgress(this.bookInfo.filePath);
            if (countedBookProgress == null)
                return;

            this.chapterIndex = countedBookProgress.getProgressChapterIndex();
            pagePosition = countedBookProgress.getPagePosition();
            stringOffset = countedBookProgress.getStringOffset();
            paragraphPosition = countedBookProgress.getParagraphPosition();
            this.progress = (float) countedBookProgress.getProgress();
        } else {
            // Online books restore no progress fraction; progress is used only for local files in
            // createBookMark.
            TocReadRecord bookTocReadRecord = TocReadRecordHelper.getInstance().get(this.bookInfo.tocId);
            if (bookTocReadRecord != null) {
                this.chapterIndex = bookTocReadRecord.getChapterIndex();
                pagePosition = bookTocReadRecord.getCharIndex();
                stringOffset = bookTocReadRecord.getElementIndex();
                paragraphPosition = bookTocReadRecord.getParagraphIndex();
            } else {
                this.chapterIndex = 0;
                pagePosition = 0;
                stringOffset = 0;
                paragraphPosition = 0;
                this.progress = 0;
            }
        }
    }

    /**
     * Makes the shared "MIX_TOC_ID" toc id book-specific by appending the book id; for book "abc"
     * it becomes "MIX_TOC_ID" followed by "abc". The new value no longer equals the marker, so
     * repeated calls leave it as it is. The stored read record, if there is one, then takes the
     * current mode and toc id.
     */
    private void updateBookReadRecord() {
        if (TextUtils.equals("MIX_TOC_ID", this.bookInfo.tocId))
            this.bookInfo.tocId = "MIX_TOC_ID" + this.bookInfo.bookId;
        AdvertHelper.markBookOpened(this.bookInfo.bookId, true);
        FontApi.getInstance();
        String bookId = this.bookInfo.bookId;
        int mode = this.bookInfo.mode;
        String tocId = this.bookInfo.tocId;
        BookReadRecord record = BookReadRecordHelper.getInstance().get(bookId);
        if (record != null) {
            record.setReadMode(mode);
            record.setToc_id(tocId);
            BookReadRecordHelper.getInstance().update(record);
        }
    }

    /**
     * Entry point for caching chapters. It does nothing when the current chapter is not in the
     * table of contents. In mode 9 it first requires login, then offers the download options when
     * the user has a monthly account, a share book, free reading, or a continue-monthly key for a
     * non-monthly book; otherwise it opens the batch purchase screen at the current chapter. Other
     * modes go straight to the options.
     */
    @Override
    public final void cacheChapters() {
        if (!ChapterManager.getInstance().hasChapter(chapterIndex))
            return;
        if (bookInfo.mode == 9) {
            if (UserManager.isLoggedIn()) {
                boolean bl = (ChapterManager.getInstance().isMonthlyAccount()) || (ChapterManager.getInstance().isShareBook());
                if (bl || ChapterManager.getInstance().isFreeReadable() || (!this.bookInfo.isBookIsMonthly() && this.bookInfo.continueUseMonthlyKey)) {
                    showDownloadOptions();
                } else {
                    this.pendingBuy = true;
                    startBatchActivity(ChapterManager.getInstance().getChapterTitle(chapterIndex), chapterIndex,
                            ChapterManager.getInstance().getChapterOrder(chapterIndex));
                }
            } else {
                openLoginPage();
            }
        } else
            showDownloadOptions();
    }

    private void showDownloadOptions() {
        // Three labels in the order: 50 chapters, chapters after this one, all. The dialog task is
        // posted through HandlerUtils rather than shown inline.
        String[] arrayOfString = new String[3];
        arrayOfString[0] = getString(R.string.chapter_dl_count_50);
        arrayOfString[1] = getString(R.string.chapter_dl_count_after);
        arrayOfString[2] = getString(R.string.all);
        HandlerUtils.post(new CacheChaptersDialogTask(this, arrayOfString));
    }

    /**
     * Stores the current chapter link list in the SDK's map under this book id, then asks
     * DownloadChaptersOption for count chapters starting at startIndex.
     */
    private void downloadChapters(int startIndex, int count) {
        DownloadChaptersOption option = new DownloadChaptersOption(this);
        ZSReaderSDK.instance().getDlChapterLinksMap()
                .put(this.bookInfo.bookId, ChapterManager.getInstance().getChapterLinks());
        option.download(this.bookInfo, startIndex, count);
    }

    @Override
    public final void showSettings() {
        SettingView.show(this.rootLayout);
    }

    @Override
    public final void openBookInfo() {
        // Builds the book detail intent for this book id and tags it with exposure source
        // parameters before starting it.
        Intent localIntent = NewBookInfoActivity.createIntent(this, this.bookInfo.bookId);
        ExposureTracker.getInstance().addSourceParams(localIntent, "33", "-1", "-1", "-1", "1", "-1");
        startActivity(localIntent);
    }

    @Override
    public final void onBookTopicClick() {
        // Resets this book's topic enter count to 0 and records the topic click.
        BookTopicEnterRecordHelper.getInstance().updateCount(this.bookInfo.bookId, 0);
        AdvertHelper.trackBookTopic(this.bookInfo.bookId, "1");
    }

    @Override
    public final void checkActivityState() {
        if ((!isFinishing()) && (!isDestroyed())) {

        }
    }

    /**
     * On SUCCESS it reloads the book info, keeps the chapter, copies the view's inner chapters
     * into ChapterManager for local books and clears the loading flag. On FAIL with a nonzero
     * message code it shows the error page for that code through ErrorPageController. Any
     * exception, including a book that is not a BookChapter, ends in the catch, which still clears
     * the loading state.
     */
    @Override
    public void onOpenBookStatus(Status status, ReaderException e,
            Book book) {
        readStatus = status;
        try {
            BookChapter bookChapter = (BookChapter) book;
            if (status == Status.SUCCESS) {
                ChapterManager.getInstance().loadBookInfo(this);
                currentChapter = bookChapter;
                if (isLocalBook) {
                    ChapterManager.getInstance().setChapters(readerViewManager.getInnerChapters());
                }
                isLoadingChapter = false;
                loadingView.show();
                // a chapter that loads shows no pay page left from the chapter before
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View payPage = findViewById(R.id.ll_bug_info_page);
                        if (payPage != null) {
                            payPage.setVisibility(View.GONE);
                        }
                    }
                });
                // The success path returns here so the FAIL handling below is not reached.
                return;
            }

            if (status == Status.FAIL) {
                if (bookChapter != null && bookChapter.getMsgCode() != 0) {
                    ChapterManager.getInstance().loadBookInfo(this);
                    this.readerHelper.exitAutoScroll();
                    this.loadingView.show();
                    this.isLoadingChapter = false;

                    this.currentChapter = bookChapter;
                    this.targetChapterIndex = this.currentChapter.chapter.chapterIndex;
                    ErrorPageController localErrorPageController = ErrorPageController.getInstance();
                    ReaderIntentBookInfo localReaderIntentBookInfo = this.bookInfo;
                    // Codes 1, 2 and 3 are reset to 0 after their error page is shown, so the
                    // second chain below matches none of its branches for them.
                    if (bookChapter.getMsgCode() == 2) {
                        bookChapter.setMsgCode(0);
                        localErrorPageController.showError(2, this.currentChapter.chapter.name);
                    } else if (bookChapter.getMsgCode() == 3) {
                        bookChapter.setMsgCode(0);
                        localErrorPageController.showError(3, this.currentChapter.chapter.name);
                    } else if (bookChapter.getMsgCode() == 1) {
                        bookChapter.setMsgCode(0);
                        localErrorPageController.showError(1, this.currentChapter.chapter.name);
                    }
                    // These five codes show their error page first and are then reset, the reverse
                    // order of the branches above.
                    if ((bookChapter.getMsgCode() == -4) || (bookChapter.getMsgCode() == -1)
                            || (bookChapter.getMsgCode() == -5) || (bookChapter.getMsgCode() == -2)
                            || (bookChapter.getMsgCode() == -8)) {
                        localErrorPageController.showError(bookChapter.getMsgCode(), this.currentChapter.chapter.name);
                        bookChapter.setMsgCode(0);
                    } else if (bookChapter.getMsgCode() == -7) {
                        bookChapter.setMsgCode(0);
                        String str = UserManager.encodeLink(ChapterManager.getInstance()
                                .getChapterLink(bookChapter.chapter.chapterIndex).getLink());
                        if (ChapterManager.getInstance().chapterCache.containsKey(str))
                            ChapterManager.getInstance().chapterCache.remove(str);
                        com.alipay.sdk.app.a.a.deleteCachedChapter(bookChapter.bookId, localReaderIntentBookInfo.tocId, str);
                        ChapterManager.getInstance().getPurchasedKeys().remove(Integer.valueOf(ChapterManager
                                .getInstance().getChapterLink(bookChapter.chapter.chapterIndex).getOrder()));
                        ChapterManager.getInstance().saveChapterKeys();
                        localErrorPageController.loadChapter(bookChapter, bookChapter.bookId, ChapterManager
                                .getInstance().getChapterLink(bookChapter.chapter.chapterIndex).getOrder());
                    } else if (bookChapter.getMsgCode() == -6) {
                        bookChapter.setMsgCode(0);
                        localErrorPageController.showError(-6, bookChapter.chapter.name,
                                new String[]{bookChapter.getMsgError()});
                    } else if (bookChapter.getMsgCode() == -3) {
                        bookChapter.setMsgCode(0);
                        String str = UserManager.encodeLink(ChapterManager.getInstance()
                                .getChapterLink(bookChapter.chapter.chapterIndex).getLink());
                        if (ChapterManager.getInstance().chapterCache.containsKey(str))
                            ChapterManager.getInstance().chapterCache.remove(str);
                        com.alipay.sdk.app.a.a.deleteCachedChapter(bookChapter.bookId, localReaderIntentBookInfo.tocId, str);
                        localErrorPageController.showError(-3, bookChapter.chapter.name);
                    } else if (bookChapter.getMsgCode() == -9) {
                        bookChapter.setMsgCode(0);
                        localErrorPageController.showError(-9, bookChapter.chapter.name,
                                new String[]{bookChapter.getMsgError()});
                    } else if (bookChapter.getMsgCode() == -10) {
                        bookChapter.setMsgCode(0);
                        localErrorPageController.showError(-10, bookChapter.chapter.name,
                                new String[]{bookChapter.getMsgError()});
                    }
                }
            }
        } catch (Exception e2) {
            // A failure in the handling above still reloads book info and releases the loading
            // guard, so paging is not blocked.
            ChapterManager.getInstance().loadBookInfo(this);
            this.isLoadingChapter = false;
            this.loadingView.show();
        }
    }

    /**
     * Ad info is prepared even when the preload failed. A successful preload removes the index
     * from preloadedChapters, after which onPagerChange no longer loads that chapter itself and
     * preloadChapterContent may request it again.
     */
    @Override
    public void onPreloadChapterStatus(PreloadStatus status,
            TxtChapter chapter) {
        this.prepareAdInfo(chapter);
        if ((status == PreloadStatus.PRELOAD_SUCCESS) && (chapter != null)
                && (preloadedChapters.containsKey(chapter.chapterIndex)))
            preloadedChapters.remove(Integer.valueOf(chapter.chapterIndex));
    }
    
    /**
     * The menu key toggles the lazily created ReaderMenu. Volume key releases are always consumed
     * here, whether or not onKeyDown turned a page.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) { // 显示设置
            if (readerMenu == null) {
                readerMenu = new ReaderMenu(this, this);
            }
            if (readerMenu.isShowing()) {
                readerMenu.hide();
            } else {
                readerMenu.show();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return true;
        }
        
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      switch (keyCode) {
      case KeyEvent.KEYCODE_VOLUME_UP:
          // Volume keys turn pages only when the saved flag is on and the page style index is not
          // 2; otherwise the event goes to super.
          if(ReaderSettingController.isSavedFlagThree()&&ReaderSettingController.getPageStyleIndex()!=2){
              txtReaderView.prevPager();
              return true;
          }
      case KeyEvent.KEYCODE_VOLUME_DOWN:
          if(ReaderSettingController.isSavedFlagThree()&&ReaderSettingController.getPageStyleIndex()!=2){
              txtReaderView.nextPager();
              return true;
          }
          break;
      default:
          break;
      }
      return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Action 1 is ACTION_UP, so each finger lift restarts the keep-screen-on timeout.
        // readerHelper is null until onCreate has set it.
        if (motionEvent.getAction() == 1 && readerHelper != null) {
            readerHelper.keepScreenOnWithTimeout();
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Clears the preload marks, then loads the current chapter with one callback. The non-empty
     * callback array selects the callback branches of loadChapterByStatus; for example, pay state
     * 2 then goes through openCurrentChapter.
     */
    public final void reloadChapter() {
        preloadedChapters.clear();
        loadChapterByStatus(chapterIndex, new ResultCallback[]{new ReaderDataCallback(this)});
    }

    /**
     * Builds a BookChapter for chapterIndex from the cached text. Missing or empty text gets code
     * -3 and a zero bookmark and is opened at once. Otherwise the text is decrypted with the key
     * for the chapter's order. A null result sets -7, but the chapter is still opened, with null
     * content, at the saved position, through a task posted to the handler.
     */
    final void openCurrentChapter() {
        Chapter localChapter = ChapterManager.getInstance().getCachedChapter(this.chapterIndex);
        BookChapter localBookChapter = new BookChapter();
        localBookChapter.chapter = new TxtChapter();
        localBookChapter.bookId = this.bookInfo.bookId;
        localBookChapter.chapter.name = ChapterManager.getInstance().getChapterTitle(this.chapterIndex);
        localBookChapter.bookName = this.bookInfo.bookTitle;
        localBookChapter.chapter.chapterIndex = this.chapterIndex;
        if ((localChapter == null) || (localChapter == null)
                || (AdvertHelper.isEmpty(localChapter.getContent()))) {
            AdvertHelper.logChapterError(this.chapterIndex, localChapter, "openReaderBookSuccess");
            localBookChapter.setMsgCode(-3);
            localBookChapter.bookMark = createBookMark(0L, 0L, 0);

            prepareAdInfo(localBookChapter.chapter);
            readerViewManager.openBook(localBookChapter);
        } else {
            String str2 = localChapter.getContent();
            ChapterLink targetChapter = ChapterManager.getInstance().getChapterLink(this.chapterIndex);
            String str3 = ChapterManager.getInstance().getChapterKey(targetChapter.getOrder());
            ChapterManager.getInstance();
            String str4 = ChapterManager.decryptChapter(targetChapter, str2, str3);
            if (str4 == null) {
                localBookChapter.setMsgCode(-7);
            }
            // Empty decrypted text is stored as null rather than formatted.
            localBookChapter.chapter.content = (AdvertHelper.isEmpty(str4) ? null : ChapterTextUtils.format(str4));
            localBookChapter.bookMark = createBookMark(this.stringOffset, this.paragraphPosition, this.pagePosition);

            HandlerUtils.post(new ChapterOpenAndRefreshTask(this, localBookChapter));
        }
    }

    /**
     * Builds a content-less chapter that carries msgCode for the current chapter, with the first
     * extra argument as its message (or "" when there is none) and a zero bookmark. The posted
     * ChapterOpenTask returns it to the reader, where onOpenBookStatus shows the matching error
     * page.
     */
    void sendChapterResult(int msgCode, String... args) {
        BookChapter localBookChapter = new BookChapter();
        localBookChapter.chapter = new TxtChapter();
        localBookChapter.bookId = this.bookInfo.bookId;
        localBookChapter.chapter.name = ChapterManager.getInstance().getChapterTitle(this.chapterIndex);
        localBookChapter.bookName = this.bookInfo.bookTitle;
        localBookChapter.chapter.chapterIndex = this.chapterIndex;
        localBookChapter.setMsgCode(msgCode);
        localBookChapter.setMsgError((args != null) && (args.length > 0) ? args[0] : "");
        localBookChapter.bookMark = createBookMark(0L, 0L, 0);
        HandlerUtils.post(new ChapterOpenTask(this, localBookChapter));
    }

    /**
     * Local files open as one chapter named after the book. It carries the file path, the local
     * flag and the restored position as its bookmark.
     */
    public final BookChapter createLocalBookChapter() {
        BookChapter localBookChapter = new BookChapter();
        localBookChapter.chapter = new TxtChapter();
        localBookChapter.bookName = this.bookInfo.bookTitle;
        localBookChapter.chapter.chapterIndex = this.chapterIndex;
        localBookChapter.chapter.name = this.bookInfo.bookTitle;
        localBookChapter.filePath = this.bookInfo.filePath;
        localBookChapter.isLocal = true;
        localBookChapter.bookMark = createBookMark(this.stringOffset, this.paragraphPosition, this.pagePosition);
        return localBookChapter;
    }

    /**
     * On the first open of a local file whose progress has not yet been restored, the bookmark
     * switches to percentage mode using progress times 100, and the file is marked restored. Later
     * opens then use the exact offsets; for example, a saved 0.25 first opens at 25.
     */
    private Book.BookMark createBookMark(long stringOffset, long paragraphPosition, int pagePosition) {
        Book.BookMark bookMark = new Book.BookMark();
        bookMark.stringOffset = stringOffset;
        bookMark.pagePosition = pagePosition;
        bookMark.paragraphPosition = paragraphPosition;
        if ((!AdvertHelper.isProgressRestored(this.bookInfo.filePath)) && (isLocalBook)) {
            bookMark.isPercentage = true;
            bookMark.progress = (this.progress * 100.0f);
            AdvertHelper.setProgressRestored(this.bookInfo.filePath, true);
        }
        return bookMark;
    }

    /**
     * Records the page and, for text pages, the position fields. For online books it also notifies
     * share and preload helpers and decides on the chapter-change ad. Moving from chapter 4 page 3
     * to chapter 5 page 0 differs from the stored last values, so showChapterReaderAd runs; the
     * stored values are then updated for the next page. Past the first page, a next chapter that
     * is marked preloaded and in pay state 2 is built from cache and handed to the view manager.
     */
    @Override
    public void onPagerChange(Book book, String chapterId, TextPage textPage) {
        currentPage = textPage;
        if ((book != null) && (textPage != null)) {
            if (!isLocalBook) {
                ShareBookManager.getInstance().onPageTurn();

                // The preload check for the new page runs on the worker pool, off the UI thread.
                ExecutorPool.getWorkerPool().execute(new PagePreloadCheckTask(this, textPage));
            }
            if (textPage.pagerType == PagerType.PAGE_TEXT) {
                this.chapterIndex = textPage.chapter.chapterIndex;
                this.pagePosition = textPage.index;

                // Local books use the offset within the whole file and the file's total length, so
                // saveLocalProgress's ratio is the fraction of the file read. Online books use
                // values within the chapter.
                this.stringOffset = (int) (isLocalBook ? textPage.getStringOffsetInBook() : textPage.offset);
                this.paragraphPosition = (int) (isLocalBook ? this.txtReaderView.getTotalLengthForLocalBook()
                        : textPage.chapter.stringLength);
                if (!isLocalBook) {
                    ChapterPreloader.getInstance().onPageChanged(book.bookId, textPage);
                    if (this.pagePosition == 0)
                        com.android.zhuishushenqi.module.advert.reader.ReaderAdManager.getInstance().clearCachedAds();
                    if (com.android.zhuishushenqi.module.advert.reader.ReaderAdManager.getInstance()
                            .getLastPage() != this.chapterIndex)
                        showChapterReaderAd();
                    else if (com.android.zhuishushenqi.module.advert.reader.ReaderAdManager.getInstance()
                            .getLastChapter() != this.pagePosition)
                        showChapterReaderAd();
                    com.android.zhuishushenqi.module.advert.reader.ReaderAdManager.getInstance()
                            .setLastPage(this.chapterIndex);
                    com.android.zhuishushenqi.module.advert.reader.ReaderAdManager.getInstance()
                            .setLastChapter(this.pagePosition);
                    ThirdAdManager.getInstance().checkRemoveAdToast(book.bookId,
                            this.bookInfo != null ? this.bookInfo.mode : -1, textPage.isEndPage);
                }
            }
            if (!isLocalBook && textPage.index > 0
                    && preloadedChapters.containsKey(chapterIndex + 1)
                    && readerViewManager != null && 2 == ChapterManager
                            .getInstance().getChapterPayState(chapterIndex + 1)) {
                TxtChapter chapter = loadTxtChapter(chapterIndex + 1);
                if (chapter != null) {
                    readerViewManager.onPreloadNextChapter(chapter);
                }
            }
        }
    }

    /**
     * Ad info is set on the calling thread; fetching and opening the previous chapter run on the
     * worker pool.
     */
    @Override
    public void onPreloadPrevChapter(TxtChapter prevChapter) {
        prepareAdInfo(prevChapter);
        ExecutorPool.getWorkerPool().execute(new PrevChapterLoadTask(this, prevChapter));
    }
    
    /**
     * Same as the previous-chapter case, with the next chapter handed to NextChapterLoadTask.
     */
    @Override
    public void onPreloadNextChapter(TxtChapter nextChapter) {
        prepareAdInfo(nextChapter);
        ExecutorPool.getWorkerPool().execute(new NextChapterLoadTask(this,nextChapter));
    }
    
    /**
     * Builds a chapter from cached text and returns null when there is no text or decryption
     * fails. On a decryption failure it drops the cached text and the purchased key for the
     * chapter's order and saves the keys, so the next load fetches both again. Ad info is set
     * before the content check.
     */
    public final TxtChapter loadTxtChapter(int chapterIndex) {
        TxtChapter txtChapter = new TxtChapter();
        ChapterLink chapterLink = ChapterManager.getInstance().getChapterLink(chapterIndex);
        Chapter cachedChapter = ChapterManager.getInstance().getCachedChapter(chapterIndex);
        txtChapter.name = ChapterManager.getInstance().getChapterTitle(chapterIndex);
        txtChapter.chapterIndex = chapterIndex;
        prepareAdInfo(txtChapter);
        String str = cachedChapter != null ? cachedChapter.getContent() : null;
        if (AdvertHelper.isEmpty(str)) {
            return null;
        }
        String str2 = ChapterManager.decryptChapter(chapterLink, str, ChapterManager.getInstance()
                .getChapterKey(chapterLink.getOrder()));
        if (str2 == null) {
            String cacheKey = UserManager.encodeLink(chapterLink.getLink());
            if (ChapterManager.getInstance().chapterCache.containsKey(cacheKey)) {
                ChapterManager.getInstance().chapterCache.remove(cacheKey);
            }
            com.alipay.sdk.app.a.a.deleteCachedChapter(this.bookInfo.bookId,
                    this.bookInfo.tocId, cacheKey);
            ChapterManager.getInstance().getPurchasedKeys().remove(Integer.valueOf(chapterLink.getOrder()));
            ChapterManager.getInstance().saveChapterKeys();
            return null;
        }
        txtChapter.content = AdvertHelper.isEmpty(str2) ? null : ChapterTextUtils.format(str2);
        return txtChapter;
    }

    /**
     * In auto-scroll mode a tap pauses scrolling and shows the AutoReaderView controls; otherwise
     * the menu handles the tap. The tap is always consumed.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        if(readerViewManager.getSetting().getPageStyle()==PageStyle.AUTO_SCROLL){
            readerViewManager.onPauseAutonReader();
            AutoReaderView.create(rootLayout).setViewManager(readerViewManager);
        }else{
            if (readerMenu == null) {
                readerMenu = new ReaderMenu(this, this);
            }
            readerMenu.onTap(motionEvent);
        }
        return true;
    }

    /**
     * Paging back past the first page of an online chapter opens the previous chapter, loaded as a
     * backward move. At chapter 0 it shows a toast instead, and a load already running suppresses
     * the call.
     */
    @Override
    public void onFiristPager(Book book) {
        if (isLocalBook)
            return;
        BookChapter bookChapter = (BookChapter) book;
        if (bookChapter != null) {
            int prevIdx = bookChapter.chapter.chapterIndex - 1;
            if (prevIdx >= 0) {
                if (!isLoadingChapter) {
                    this.openChapter(prevIdx, bookChapter, false);
                }

            } else {
                Toast.makeText(this, "没有上一章了", 0).show();
            }
        }
    }

    /**
     * Paging past the last page opens the next chapter, or at the end of the book leaves
     * auto-scroll and opens the end page. With 120 chapters, index 119 gives nextIdx 120, which is
     * not below 120, so the end page opens.
     */
    @Override
    public void onEndPager(Book book) {
        if (isLocalBook) {
            return;
        }
        
        BookChapter bookChapter = (BookChapter) book;
        if (bookChapter != null) {
            int nextIdx = bookChapter.chapter.chapterIndex + 1;
            if (nextIdx < ChapterManager.getInstance().getChapterCount()) {
                if (!isLoadingChapter) {
                    openChapter(nextIdx, bookChapter, true);
                }
                
            } else {
                readerHelper.exitAutoScroll();
                UserManager.trackEvent("1001", UserManager.getTrackSource(), null, new HashMap<String, String>());
                ReaderEndPageActivity.start(this, this.bookInfo.bookId);
            }
        }
    }

    /**
     * The loading flag is set first so onFiristPager and onEndPager ignore further edge-of-chapter
     * events until the load finishes; each result path clears it again. An exception is swallowed
     * and clears the flag.
     */
    void openChapter(int targetIndex, BookChapter chapter,
            boolean forward) {
        try {
            this.isLoadingChapter = true;
            this.targetChapterIndex = targetIndex;
            this.currentChapter = chapter;
            this.isForward = forward;
            this.chapterIndex = targetIndex;
            this.currentChapter.chapter.chapterIndex = this.chapterIndex;
            this.currentChapter.chapter.name = ChapterManager.getInstance().getChapterTitle(this.chapterIndex);
            this.loadChapterByStatus(this.chapterIndex, new ResultCallback[0]);
        } catch (Exception e) {
            this.isLoadingChapter = false;
            this.loadingView.show();
        }
    }

    /**
     * Chooses how to load by the chapter's pay state. An empty array comes from openChapter; a
     * non-empty one comes from reloadChapter or chained callbacks. State 1 loads through
     * loadCurrentChapter, and state 2 opens cached text. State 3 sends result 1 when logged out,
     * otherwise 3 for a monthly book without an active monthly account and 2 in every other case.
     * States 4 to 8 go to purchase or online requests, and any other state sends 0 or just ends
     * the load.
     */
    private void loadChapterByStatus(
            int chapterIndex, ResultCallback[] callback) {
        boolean hasCallback = hasCallbacks(callback);
        switch (ChapterManager.getInstance().getChapterPayState(
                chapterIndex)) {
        case 1:
            this.loadingView.hide();
            if (hasCallback)
                loadCurrentChapter(callback);
            else
                loadCurrentChapter(new ResultCallback[0]);
            return;
        case 2:
            if (hasCallback)
                openCurrentChapter();
            else
                loadChapterContent(this.currentChapter, this.isForward);
            return;
        case 3:
            if (UserManager.isLoggedIn()) {
                String[] arrayOfString1 = new String[0];
                int arg0;
                if (this.bookInfo.isBookIsMonthly()) {
                    if (!ChapterManager.getInstance().isMonthlyAccountActive()) {
                        arg0 = 3;
                    } else {
                        arg0 = 2;
                    }
                } else {
                    arg0 = 2;
                }
                this.sendChapterResult(arg0, arrayOfString1);
            } else {
                this.sendChapterResult(1, new String[0]);
            }
            return;
        case 4:
            this.loadingView.hide();
            if (hasCallback)
                requestChapterPayment(chapterIndex, false, callback);
            else
                requestChapterPayment(chapterIndex, false, new ResultCallback[0]);
            return;
        case 5:
            loadChapterWithStatus(hasCallback, chapterIndex, 5, callback);
            return;
        case 6:
            loadChapterWithStatus(hasCallback, chapterIndex, 6, callback);
            return;
        case 7:
            loadChapterWithStatus(hasCallback, chapterIndex, 7, callback);
            return;
        case 8:
            // State 8 requests a key for the index one above the argument.
            this.buyChapter(chapterIndex+1, callback);
            return;
        default:
            if (hasCallback)
                this.sendChapterResult(0, new String[0]);
            else {
                // Without callbacks an unknown state ends the load silently and frees the guard.
                this.isLoadingChapter = false;
                this.loadingView.show();
            }
            return;
        }
    }

    /**
     * Both branches fetch the title. Without callbacks the array is replaced by an empty one, and
     * the request is always made with hasCallback false, so a logged-out user gets result code 1
     * with the title.
     */
    private void loadChapterWithStatus(boolean hasCallback, int chapterIndex, int status, ResultCallback[] callback) {
        loadingView.hide();
        String str;
        if (hasCallback)
            str = ChapterManager.getInstance().getChapterTitle(chapterIndex);
        else {
            str = ChapterManager.getInstance().getChapterTitle(chapterIndex);
            callback = new ResultCallback[0];
        }
        this.requestChapterOnline(chapterIndex, str, status, false, callback);
    }

    /**
     * A logged-in user requests the key for index through BuyKeyDataCallback, which wraps the
     * caller's callbacks. A logged-out user gets result code 1 with the chapter's title.
     */
    private void buyChapter(int index, ResultCallback[] callback) {
        this.loadingView.hide();
        String str = ChapterManager.getInstance().getChapterTitle(index);
        if (UserManager.isLoggedIn())
            ChapterManager.getInstance().requestChapterKey(index,
                    new ResultCallback[]{new BuyKeyDataCallback(this, callback)});
        else
            this.sendChapterResult(1, new String[]{str});
    }

    void loadCurrentChapter(ResultCallback[] callback) {
        // ChainedDataCallback carries the caller's callbacks through to the load result.
        ChapterManager.getInstance().loadChapter(this.targetChapterIndex, new ChainedDataCallback(this, callback));
    }

    /**
     * Asks for one free chapter ("1") of the given pay state with the account token.
     * ConditionalDataCallback receives the result together with hasCallback and the index.
     * Logged-out calls send result 1 only when hasCallback is false, so the prefetch path in
     * handleChapterPayState shows no error page.
     */
    private void requestChapterOnline(int chapterIndex, String title,
            int payState, boolean hasCallback, ResultCallback[] callback) {
        if (UserManager.isLoggedIn())
            ChapterManager.getInstance().freeBuyChapters(UserManager.getAccount().getToken(), chapterIndex, "1",
                    payState, new ConditionalDataCallback(this, callback, hasCallback, chapterIndex));
        else if (!hasCallback)
            sendChapterResult(1, new String[]{title});
    }

    /**
     * Buys one chapter with the account token, and MonthlyDataCallback handles the result. A
     * logged-out call sends result 1 only when hasCallback is false, the activity is alive and a
     * current chapter is set.
     */
    private void requestChapterPayment(int chapterIndex, boolean hasCallback, ResultCallback[] callback) {
        if (UserManager.isLoggedIn())
            ChapterManager.getInstance().buyChapter(UserManager.getAccount().getToken(), chapterIndex, 1,
                    new MonthlyDataCallback(this, callback, hasCallback, chapterIndex));
        else if (!hasCallback)
            if (this.isActivityAlive() && this.currentChapter != null)
                sendChapterResult(1, new String[]{this.currentChapter.chapter.name});
    }

    /**
     * Null and an empty array both count as no callbacks.
     */
    static boolean hasCallbacks(ResultCallback... callbacks) {
        return callbacks != null && callbacks.length > 0;
    }

    @Override
    public final void addToShelf() {
        FontApi.getInstance();
        // The shelf entry stores the current position fields with the book.
        FontApi.addToShelf(this, bookInfo.bookId, bookInfo.bookTitle, chapterIndex, pagePosition, stringOffset,
                paragraphPosition);
    }

    @Override
    public final void removeFromShelf() {
        FontApi.getInstance();
        String bookId,tmp;
        bookId = this.bookInfo.bookId;
        tmp=this.bookInfo.bookTitle;
        try {
            // Deletes the read record, tells listeners the title changed, removes the book's cache
            // and toasts the formatted message with the title. Any exception is swallowed, so a
            // failure shows no toast.
            BookReadRecordHelper.getInstance().delete(bookId);
            EventBusHolder.getBus().post(new TitleEvent(bookId));
            AdvertHelper.deleteBookCache(this, bookId);
            ActivityStackManager.showToastOnUiThread(this,
                    String.format(getString(R.string.remove_book_event), tmp), 0);
        } catch (Exception localException) {

        }
        
    }

    /**
     * Writes a local file's position to its BookFile record and posts IndexEvent in every case.
     * The page index is stored both as char offset and as page position. The fraction is
     * stringOffset divided by paragraphPosition, for example 30000 over 120000 gives 0.25, and it
     * is saved only when ChapterManager has chapter links.
     */
    public final void saveLocalProgress() {
        FontApi.getInstance();
        String filePath=this.bookInfo.filePath;
        int chapterIndex, pagePosition, stringOffset, paragraphPosition;
        chapterIndex=this.chapterIndex;
        pagePosition=this.pagePosition;
        stringOffset=this.stringOffset;
        paragraphPosition=this.paragraphPosition;
        BookFile bookFile = new BookFile(new File(filePath));
        bookFile.progressChapterIndex = chapterIndex;
        bookFile.progressCharOffset = pagePosition;
        bookFile.stringOffset = stringOffset;
        bookFile.pagePosition = pagePosition;
        bookFile.paragraphPosition = paragraphPosition;
        if (ChapterManager.getInstance().getChapterLinks() != null) {
            bookFile.progress = (float) stringOffset / paragraphPosition;
            TxtFileObject.updateProgress(bookFile);
        }
        EventBusHolder.getBus().post(new IndexEvent());
    }

    /**
     * Opens the batch purchase screen for one chapter and remembers its number for
     * onBatchFreeEvent. A chapter in pay state 2 is sent with WhereFrom "1" and needPay false; any
     * other state gets "2" and true.
     */
    private void startBatchActivity(String chapterTitle, int chapterNumber, int chapterOrder) {
        this.batchChapterNumber = chapterNumber;
        Intent localIntent = new Intent(this, NewBatchUIActivity.class);
        localIntent.putExtra("chapterName", chapterTitle);
        localIntent.putExtra("currentChapterNumber", chapterNumber);
        localIntent.putExtra("currentChapterOrder", chapterOrder);
        localIntent.putExtra("bookId", this.bookInfo.bookId);
        localIntent.putExtra("tocID", this.bookInfo.tocId);
        localIntent.putExtra("BOOK_ALL_RESOURCE", this.bookInfo.bookAllResource);
        localIntent.putExtra("USER_ALL_RESOURCE", this.bookInfo.userAllResource);
        localIntent.putExtra("CAN_USE_FREE_BUY", this.bookInfo.canThreeDayFreeRead);
        localIntent.putExtra("BATCH_BOOK_BUY_TYPE", this.bookInfo.buyType);
        localIntent.putExtra("totalChapterNumber", ChapterManager.getInstance().getChapterCount());
        localIntent.putExtra("WhereFrom", ChapterManager.getInstance().getChapterPayState(chapterNumber) == 2 ? "1" : "2");
        localIntent.putExtra("needPay", ChapterManager.getInstance().getChapterPayState(chapterNumber) != 2);
        if (this.bookInfo.mOtherIntentParam != null) {
            localIntent.putExtra("question_user", this.bookInfo.mOtherIntentParam.isQuestionUser());
            localIntent.putExtra("not_question_or_answer_user", this.bookInfo.mOtherIntentParam.isNoQuestionOrAnswerUser());
        }
        startActivity(localIntent);
        overridePendingTransition(R.anim.new_batch_up, R.anim.new_batch_down);
    }

    /**
     * Hides the loading overlay before the login screen opens.
     */
    private void openLoginPage() {
        this.loadingView.hide();
        Intent localIntent = AuthLoginActivity.buildIntent(this);
        localIntent.putExtra("KEY_SOURCE", AuthLoginActivity.Source.OTHER);
        startActivity(localIntent);
    }

    @Override
    public void onTextSeleted(SelectedStatus status, String content) {
            // Only COPY and SHARE produce a toast; other statuses leave str null.
            String str = null;  
            switch (status) {
            case COPY: // 复制
                str = "复制成功:  " + content;
                break;
            case SHARE: // 点击分享
                str = "你点击了分享";
                break;
            }
            if(str!=null)
                Toast.makeText(this, str, 0).show();
    }

    @Override
    public int onCreateLoadingFailView() {
        return R.layout.layout_new_view_loading_fail;
    }

    /**
     * A fail view shown in page style index 2 gets MenuClickListener as its click handler.
     * ErrorPageController then binds the view's controls and sets this activity as its listener.
     */
    @Override
    public void onBindingLoadingFailView(View view, Book book) {
        if(view!=null){
            if(ReaderSettingController.getPageStyleIndex()==2)
                view.setOnClickListener(new MenuClickListener(this));
            ErrorPageController.getInstance().setListener(this);
            ErrorPageController.getInstance().bindViews(view);
        }
    }

    /**
     * Online books report the chapter read once after each resume, through the needChapterReport
     * flag that onResume sets. They report again, and cache on the worker pool, whenever the
     * bottom bar shows a chapter other than chapterIndex.
     */
    @Override
    public void onBindingBottomBarDiscuss(TextView tv, TextPage textPage) {
        if(textPage!=null){
            if(isLocalBook)
                return;
            if (AdvertHelper.needChapterReport) {
                AdvertHelper.needChapterReport = false;
                AdvertHelper.reportChapterRead(textPage.chapter.chapterIndex, this.bookInfo);
            }
            if (textPage.chapter.chapterIndex != this.chapterIndex && textPage.chapter.chapterIndex != this.lastDiscussChapterIndex) {
                AdvertHelper.reportChapterRead(textPage.chapter.chapterIndex, this.bookInfo);
                this.chapterModel.setCurrentPage(false);
                ExecutorPool.getWorkerPool()
                        .execute(new ChapterCacheRunnable(this, textPage));
            }
            
        }
    }

    /**
     * A chapter shows an ad only when the page interval is positive, a banner ad is available and
     * ChapterManager marks the chapter as an ad chapter. The strategy is the interval minus one;
     * an interval of 5 gives 4. The ad slot is the screen width wide and 280dp tall in pixels.
     */
    void prepareAdInfo(TxtChapter chapter) {
        if (chapter == null) {
            return;
        }
        int interval = ReaderAdManager.getInstance()
                .getAdShowIntervalPage();
        chapter.showAd = interval > 0
                && ReaderAdManager.getInstance().hasBannerAd()
                && ChapterManager.getInstance()
                        .isAdChapter(chapter.chapterIndex);
        if (chapter.showAd) {
            chapter.adStrategy = interval - 1;
            chapter.adWidth = AdvertHelper.getScreenWidth(this);
            chapter.adHight = AdvertHelper.dp2px(280f);
        }
    }

    @Override
    public int onCreateAdView() {
        return R.layout.custom_reader_ad;
    }

    /**
     * For a page position not yet current, it marks the position, takes a new banner ad and caches
     * it under that position, or binds the local banner when there is none. Revisiting the current
     * position rebinds the cached ad or, without one, only applies the theme colors.
     */
    @Override
    public void loadAd(ViewGroup viewGroup, TextPage textPage) {
        if(textPage==null||textPage.adRect==null||viewGroup==null)
            return;
        int position = textPage.index;
        if (position >= 0
                && !com.android.zhuishushenqi.module.advert.reader.ReaderAdManager
                        .getInstance().isCurrentPosition(position)) {
            com.android.zhuishushenqi.module.advert.reader.ReaderAdManager
                    .getInstance().setCurrentPosition(textPage.index);
            NativeAd ad = com.android.zhuishushenqi.module.advert.reader.ReaderAdManager
                    .getInstance().getBannerAd(this);
            if (ad != null) {
                com.android.zhuishushenqi.module.advert.reader.ReaderAdManager
                        .getInstance().cacheAd(position, ad);
                AdViewHelper.bindBannerAd(this, viewGroup, ad,
                        position);
            } else {
                AdViewHelper.bindLocalBannerAd(
                        this, viewGroup);
            }
        } else {
            NativeAd ad = com.android.zhuishushenqi.module.advert.reader.ReaderAdManager
                    .getInstance().getCachedAd(position);
            if (ad != null) {
                AdViewHelper.bindBannerAd(this, viewGroup, ad,
                        position);
            }else {
                AdViewHelper.applyThemeColors(viewGroup);
            }
        }
    }

    /**
     * Binds click handling for the ad cached at this page's index. Once per day, when the stored
     * date differs from today's and the current chapter is VIP, it shows the VIP gift toast and
     * stores today. Exceptions are logged and do not stop the page.
     */
    @Override
    public void adIsShown(View v, TextPage textPage) {
        if(v==null||textPage==null)
            return;
        NativeAd ad = com.android.zhuishushenqi.module.advert.reader.ReaderAdManager
                    .getInstance().getCachedAd(textPage.index);
        AdViewHelper.bindNativeAdClicks(this, v, ad);
        try {
            ZSReaderSDK.getInstance();
            String str1 = AdvertHelper.getVipGiftDate();
            String str4 = String.valueOf(DateUtil.getCurrentDay());
            if ((!TextUtils.equals(str4, str1))
                    && ChapterManager.getInstance().getChapterLink(this.chapterIndex).isVip())
            {
                ActivityStackManager.showToast(this, "已送您一天VIP章节的免费看权益");
                AdvertHelper.setVipGiftDate(str4);
                return;
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        
    }

    /**
     * Uses the SDK's data provider layout for the page-end view when a provider is registered,
     * else the default layout.
     */
    @Override
    public int onCreateExtraView() {
        ZSReaderSDK.DataProviderListener dataProviderListener = ZSReaderSDK
                .instance().getDataProviderListener();
        if (dataProviderListener != null) {
            return dataProviderListener.AdViewCreateOnPageEnd();
        }
        return R.layout.activity_ad_layout_default;
    }

    /**
     * The page-end view is bound through the provider only after a page has been seen and when a
     * provider is registered.
     */
    @Override
    public void onBindingView(View view, Book book, int pageIndex) {
        if(currentPage!=null){
            ZSReaderSDK.DataProviderListener dataProviderListener = ZSReaderSDK
                    .instance().getDataProviderListener();
            if (dataProviderListener != null) {
                dataProviderListener.AdViewBindOnPageEnd(view, pageIndex);
            }
        }
        
    }

    /**
     * Shows the table of contents, replacing any dialog under the same tag. The dialog gets read
     * rights from free reading, share book or monthly account. For local books chapterIndex is
     * first recomputed from the page on screen, and indexOf gives -1 when the page's chapter is
     * not in the list. Any exception is swallowed.
     */
    @Override
    public final void showTocDialog() {
        try {
            // A missing link list only shows a toast; no dialog opens.
            if (ChapterManager.getInstance().getChapterLinks() == null) {
                ActivityStackManager.showToast(this, "章节目录为空");
                return;
            }
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Fragment fragment = getFragmentManager().findFragmentByTag("ReaderTocDialog");
            if (fragment != null) {
                transaction.remove(fragment);
            }
            boolean hasReadRight = ChapterManager.getInstance().isFreeReadable()
                    || ChapterManager.getInstance().isShareBook()
                    || ChapterManager.getInstance().isMonthlyAccount();
            ReaderTocDialog dialog = ReaderTocDialog.newInstance(hasReadRight);
            // local books resolve the current chapter from the page being shown
            if (isLocalBook && currentPage != null) {
                List<TxtChapter> innerChapters = readerViewManager.getInnerChapters();
                if (innerChapters != null) {
                    chapterIndex = innerChapters.indexOf(currentPage.chapter);
                }
            }
            dialog.setData(isLocalBook, bookInfo.bookTitle, chapterIndex);
            dialog.setOnChapterSelectListener(new TocItemClickListener(this, dialog));
            tocDialog = dialog;
            tocDialog.show(transaction, "ReaderTocDialog");
        } catch (Exception e) {
        }
    }

    /**
     * The table of contents, loaded again in the background after a chapter opened, is in the
     * chapter manager: an open TOC dialog shows it.
     */
    @Override
    public void onSuccess(Object result) {
        if (tocDialog != null && tocDialog.isAdded()) {
            tocDialog.refreshToc();
        }
    }

    /** The chapter on screen stays open when the background TOC load fails; nothing to show. */
    @Override
    public void onError(ErrorInfo errorInfo) {
    }

    /** The random reading menu's "change book": opens the next random book in place of this one. */
    @Override
    public final void onChangeBook() {
        new RandomBookTask(this, R.string.loading, true).startTask(new String[0]);
    }

    @Override
    public final void reloadToc() {
        // Reloads book info and the table of contents, and TocRefreshCallback receives the result.
        ChapterManager.getInstance().loadBookInfo(new TocRefreshCallback(this));
    }

    /**
     * Starts a chapter-change ad on the first page of any chapter after the first when no ad is
     * showing, debugFlag is clear and the page differs from the pending countdown. Starting from
     * -1, chapter 3 page 0 takes the ad path and stores 0; page 1 goes to the else branch and
     * stores 1; chapter 4 page 0 differs again and takes the ad path. The else branch also clears
     * debugFlag, so a set flag skips one check.
     */
    private void showChapterReaderAd() {
        if (pagePosition == 0
                && this.chapterIndex > 0
                && !ChapterReaderAdActivity.getAdShowing() 
                && !ChapterManager.debugFlag
                && pagePosition != ChapterReaderAdActivity
                        .getPendingCountdown()) {
            ChapterReaderAdActivity
                    .setPendingCountdown(pagePosition);
            if (com.android.zhuishushenqi.module.advert.reader.ReaderAdManager
                    .getInstance().hasChapterChangeAd()
                    && ChapterManager.getInstance()
                            .isAdChapter(this.chapterIndex)) {
                NativeAd nativeAd = com.android.zhuishushenqi.module.advert.reader.ReaderAdManager
                        .getInstance().getChapterChangeAd(this,
                                new ReaderAdvertVisibilityListener(this));
                // The ad activity is launched only when the chapter-change ad was obtained.
                if (nativeAd != null) {
                    showVipChangeChapterAd();
                } 
            }
        }else {
            ChapterManager.debugFlag = false;
            ChapterReaderAdActivity
                    .setPendingCountdown(pagePosition);
        }
    }
    
    /**
     * Rechecks the first page of a later ad chapter, then launches the ad activity. The book name
     * and chapter name fall back to "" without a current chapter.
     */
    final void showVipChangeChapterAd() {
        if (chapterIndex > 0 && pagePosition == 0) {
            if (!ChapterManager.getInstance().isAdChapter(chapterIndex))
                return;

            String chapterTag = "";
            if(currentChapter != null){
                chapterTag = currentChapter.chapter.name;
            }
            ChapterReaderAdActivity.launch(this, currentChapter != null ? currentChapter.bookName : "", chapterTag, "vip_changechapter");
        }
    }
    
    @Override
    public final void onLoginClick() {
        openLoginPage();
    }

    /**
     * Opens batch purchase for targetChapterIndex with the order of chapterIndex, and records the
     * click for monthly books.
     */
    @Override
    public final void onBuyClick() {
        this.pendingBuy = false;
        this.startBatchActivity(this.currentChapter != null ? this.currentChapter.chapter.name : "", targetChapterIndex,
                ChapterManager.getInstance().getChapterOrder(this.chapterIndex));
        if (this.bookInfo != null && this.bookInfo.isBookIsMonthly()) {
            EventTracker.onEvent(this, "new_reader_btn_buy_click");
            String bookId = this.bookInfo.bookId;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("param1", bookId);
            ZSReaderSDK.getInstance();
            UserManager.trackEvent("386", UserManager.getTrackSource(), null, params);
        }
    }

    /**
     * Code -8 reopens the whole book first. Every code then reopens the target chapter in its
     * saved direction.
     */
    @Override
    public final void onRetry(int code) {
        if (-8 == code) {
            openReaderBook();
        }
        openChapter(targetChapterIndex, this.currentChapter, this.isForward);
    }

    /**
     * Starts the monthly payment flow from the reader and records the VIP read click.
     */
    @Override
    public final void onVipReadClick() {
        new MonthlyPaymentLauncher(this).startMonthlyPayment("reader");
        EventTracker.onEvent(this, "new_reader_btn_vip_read_click");
        if (this.bookInfo != null) {
            String bookId = this.bookInfo.bookId;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("param1", bookId);
            ZSReaderSDK.getInstance();
            UserManager.trackEvent("385", UserManager.getTrackSource(), null, params);

        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("param1", ChapterManager.getInstance().getBookId());
        ZSReaderSDK.getInstance();
        UserManager.trackEvent("36", UserManager.getTrackSource(), null, params);
    }

    /**
     * Requests the key for the chapter after the current one with no callbacks, then records the
     * click.
     */
    @Override
    public final void onAdvertBuyClick() {
        buyChapter(chapterIndex + 1, new ResultCallback[0]);
        EventTracker.onEvent(this, "new_reader_btn_advet_buy_click");
        if (this.bookInfo != null) {
            String bookId = this.bookInfo.bookId;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("param1", bookId);
            ZSReaderSDK.getInstance();
            UserManager.trackEvent("384", UserManager.getTrackSource(), null, params);
        }
    }

    /**
     * Shows the comment dialog for the current chapter, replacing any existing one. The event
     * records the chapter as 1-based, so index 9 is sent as "10". Exceptions are swallowed.
     */
    @Override
    public void onBottomBarDiscussCountClick(Book book) {
        try {
            FragmentTransaction localFragmentTransaction = getFragmentManager()
                    .beginTransaction();
            Fragment localFragment = getFragmentManager().findFragmentByTag(
                    "NewChapterCommentDialog");
            if (localFragment != null)
                localFragmentTransaction.remove(localFragment);
            NewChapterCommentDialog localDialogFragment = NewChapterCommentDialog
                    .newInstance();
            Bundle localBundle = new Bundle();
            localBundle.putString("txt_chapter_title",
                    ChapterManager.getInstance().getChapterTitle(
                            this.chapterIndex));
            localBundle.putSerializable("txt_chapter_bottom_model",
                    this.chapterModel);
            localBundle.putInt("txt_chapter_index", this.chapterIndex);
            localBundle.putString("txt_chapter_bookId", this.bookInfo.bookId);
            localDialogFragment.setArguments(localBundle);
            localDialogFragment
                    .show(localFragmentTransaction, "NewChapterCommentDialog");
            String str1 = this.bookInfo.bookId;
            int i = this.chapterIndex;
            HashMap<String, String> localHashMap = new HashMap<String, String>();
            localHashMap.put("param1", str1);
            localHashMap.put("param2", String.valueOf(i + 1));
            ZSReaderSDK.getInstance();
            UserManager.trackEvent("33001", UserManager.getTrackSource(), null, localHashMap);
        } catch (Exception localException) {

        }
    }

    /**
     * No title bar button, no progress info and no menu handling are supplied; these listener
     * methods do nothing.
     */
    @Override
    public View loadTitleBarButton(TextPage textPage) {
        return null;
    }

    @Override
    public void onTitleBarButtonClick(TextPage page) {
        
    }

    @Override
    public void onPrePagerChange(TextPage page) {
        
    }

    @Override
    public ProgressInfo onProgress(TextPage page) {
        return null;
    }

    @Override
    public void onShowMenu(Rect innerMenuRect,
            Rect outMenuRect) {
        
    }

    @Override
    public void onCloseMenu() {
        
    }

    /**
     * After a login it refreshes the share config and fetches monthly chapters with the new token;
     * ReaderRefreshListener handles the result.
     */
    @Subscribe
    public void onLoginEvent(AccountLoginEvent accountLoginEvent) {
        if (accountLoginEvent.getAccount() != null) {
            ShareBookConfig.refresh(this.bookInfo.bookId);
            ChapterManager.getInstance().buyMonthlyChapters(UserManager.getAccount().getToken(), new ReaderRefreshListener(this));
        }
    }

    /**
     * Any non-null notice re-opens the target chapter after the VIP toast. A notice with text
     * "reader" also submits tracker record 10.
     */
    @Subscribe
    public void onOpenMonthSucEvent(NoticeEvent noticeEvent) {
        try {
            if (noticeEvent != null) {
                ActivityStackManager.showToast(this, "尊敬的VIP用户，已为您去除本书广告");
                openChapter(targetChapterIndex, currentChapter, isForward);
            }
            if (noticeEvent != null && "reader".equals(noticeEvent.getText())) {
                ReaderAdTracker.getInstance().submitRecord(10);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * A recharge adds the book to the shelf with the current position unless it is already there.
     */
    @Subscribe
    public void addBooktoShelf(RechargeEvent rechargeEvent) {
        FontApi.getInstance();
        boolean flag = FontApi.isOnShelf(this.bookInfo.bookId);
        if (!flag) {
            FontApi.getInstance();
            FontApi.addToShelf(this, bookInfo.bookId, bookInfo.bookTitle, chapterIndex, pagePosition, stringOffset,
                    paragraphPosition);
        }
    }

    /**
     * Only batch payments for this book id are handled; ReaderExitListener receives the outcome.
     */
    @Subscribe
    public void onBatchesBuyEvent(BatchPayEvent batchesBuyEvent) {
        if (this.bookInfo.bookId.equals(batchesBuyEvent.getBatchId()))
            ChapterManager.getInstance().handleBatchPay(batchesBuyEvent, new ReaderExitListener(this));
    }

    /**
     * A positive count downloads that many chapters starting at the chapter saved by
     * startBatchActivity; zero or less does nothing.
     */
    @Subscribe
    public void onBatchFreeEvent(ChapterIndexEvent paramCheckedBatchFreeEvent) {
        int i = paramCheckedBatchFreeEvent.getChapterIndex();
        if (i > 0)
            downloadChapters(this.batchChapterNumber, i);
    }

    /**
     * Third-party ad page events are ignored for local books.
     */
    @Subscribe
    public void onShowThirdAd(AdvertClickEvent paramShowThirdAdForReadEvent) {
        if (!this.isLocalBook)
            ThirdAdManager.getInstance().onPageEvent(paramShowThirdAdForReadEvent);
    }

    @Subscribe
    public void onHideAdEvent(TimestampEvent paramReaderHideAdEntity) {
        ThirdAdManager.getInstance().hide();
    }

    @Subscribe
    public void onAdverDisPlayFinishEvent(FlagEvent paramAdverDisPlayFinishEvent) {
        AdDisplayManager.getInstance().onDisplayFinish();
    }

    /**
     * Stores the key name under the chapter order the event carries, saves the keys and re-opens
     * the target chapter so it decrypts with that key.
     */
    @Subscribe
    public void onAdBuyChapterEvent(NamedCountEvent paramAdBuyChapterEvent) {
        ChapterManager.getInstance().getPurchasedKeys().put(paramAdBuyChapterEvent.getCount(), paramAdBuyChapterEvent.getName());
        ChapterManager.getInstance().saveChapterKeys();
        openChapter(this.targetChapterIndex, this.currentChapter, this.isForward);
    }
    
    /**
     * A new mode or source replaces the book info and runs the same record, progress and open
     * sequence as onCreate.
     */
    @Subscribe
    public void onChangeModeSource(ReaderInfoEvent paramChangeModeSourceEvent) {
        ReaderIntentBookInfo readerIntentBookInfo = paramChangeModeSourceEvent.getBookInfo();
        if (readerIntentBookInfo != null) {
            this.bookInfo = readerIntentBookInfo;
            updateBookReadRecord();
            loadReadProgress();
            openReaderBook();
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void onPause() {
        super.onPause();
        // ReaderDelayedTask runs on the worker pool rather than the UI thread.
        ExecutorPool.getWorkerPool().execute(new ReaderDelayedTask(this));
        // An online book keeps where it is read, which loadReadProgress reads when it opens again.
        if (!isLocalBook && ChapterManager.getInstance().hasChapter(chapterIndex)) {
            TocReadRecordHelper.getInstance().create(bookInfo.bookId, bookInfo.tocId, null,
                    ChapterManager.getInstance().getChapterTitle(chapterIndex), chapterIndex, pagePosition,
                    stringOffset, paragraphPosition);
        }
        FontApi.getInstance();
        String bookId = this.bookInfo.bookId;
        try {
            // With sync enabled, the book's read time is set to now and a ToastEvent is posted;
            // exceptions are only logged.
            if ((UserManager.isSyncEnabled(ZSReaderSDK.getInstance()))&& (bookId != null)) {
                BookReadRecord record = BookReadRecordHelper.getInstance().get(bookId);
                if (record != null) {
                    record.setReadTime(new Date());
                    BookReadRecordHelper.getInstance().update(record);
                    EventBusHolder.getBus().post(new ToastEvent());
                }
            }
        }catch (Exception localException) {
            localException.printStackTrace();
        }
        
    }
    
    /**
     * Resumes auto-scroll and re-applies full screen, stored settings and the keep-screen-on
     * timeout. When the ChapterManager instance has been cleared, it rebuilds settings, ads and
     * the error controller and reopens the book. It also dismisses any TOC dialog and sets
     * needChapterReport so the next bottom bar binding reports the chapter. Exceptions are
     * swallowed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if(readerViewManager.getSetting().getPageStyle()==PageStyle.AUTO_SCROLL){
                readerViewManager.continueAutoReader();
            }
            if(ShareBookManager.getInstance().isShowing()){
                // A share that was showing when the activity paused is reported as finished.
                EventBusHolder.getBus().post(new ShareFinishedEvent());
            }
            ShareBookConfig.refresh(bookInfo.bookId);
            ReaderSettingController readerSettingController=readerHelper;
            readerSettingController.applyFullScreen();
            readerSettingController.refreshSettingsFromStore();
            readerSettingController.keepScreenOnWithTimeout();
            
            if (ChapterManager.isInstanceCleared()) {
                readerHelper.refreshAllSettings();
                ThirdAdManager.getInstance().show(this, this.rootLayout);
                ErrorPageController.getInstance().setReaderContext(this,txtReaderView);
                openReaderBook();
            }
            if(tocDialog!=null)
                tocDialog.dismiss();
            
            AdvertHelper.needChapterReport=true;
            ChapterPreloader.getInstance().setChapterIndex(chapterIndex);
        } catch (Exception e) {
            
        }
    }
    
    /**
     * Auto-scroll pauses when the activity is hidden; onResume continues it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(readerViewManager.getSetting().getPageStyle()==PageStyle.AUTO_SCROLL){
            readerViewManager.onPauseAutonReader();
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        try {
            // Stores the book info under the same key that onCreate reads from the intent.
            bundle.putSerializable("ReaderIntentBookInfo", this.bookInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * While a progress HUD shows, back only ends the load and the activity stays. Local books save
     * progress and finish. Online books not on the shelf ask to add them unless opened from the
     * splash, in which case they are added directly; books without extra params finish. Comment
     * loading runs on every path.
     */
    @Override
    public void onBackPressed() {
        if(SVProgressHUD.isShowing(this)){
            this.isLoadingChapter = false;
            this.loadingView.show();
        }else if (isLocalBook) {
            saveLocalProgress();
            finish();
        }else {
            FontApi.getInstance();
            boolean flag = FontApi.isOnShelf(this.bookInfo.bookId);
            if (!flag) {
                if (bookInfo != null && bookInfo.mOtherIntentParam != null) {
                    if (!this.bookInfo.mOtherIntentParam.isFromSplashUser()) {
                        Resources localResources = getResources();
                        new TwoButtonDialog(this, localResources
                                .getString(R.string.reader_add_book_title),
                                localResources.getString(R.string.add_book_hint),
                                localResources.getString(R.string.add_book),
                                localResources.getString(R.string.add_book_cancel),
                                new ExitWithShelfCallback(this),
                                new ClearRecordCallback(this)).createDialog()
                                .show();
                    }else {
                        addToShelf();
                        finish();
                    }
                }else {
                    finish();
                }
            }else
                finish();
        }
        ChapterManager.getInstance().loadChapterComments(this.bookInfo, this.chapterIndex, this.pagePosition);
    }
    
    @Override
    protected void onDestroy() {
        // Unregistering first keeps bus events from reaching the activity while singletons are
        // torn down.
        EventBusHolder.getBus().unregister(this);
        EventBusHolder.getBus().unregister(readerHelper);
        // 清理资源，防止内存泄露
        ChapterManager.getInstance();
        // Clearing the singleton is what ChapterManager.isInstanceCleared detects in onResume.
        ChapterManager.clearInstance();
        // 重置本地单例资源
        ErrorPageController.getInstance();
        ErrorPageController.reset();
        ThirdAdManager.release();
        AdDisplayManager.release();
        ShareBookManager.release();
        com.android.zhuishushenqi.module.advert.reader.ReaderAdManager.getInstance().reset();
        ReadMarketManager.getInstance().reset();
        ChapterPreloader.getInstance();
        ChapterPreloader.release();
        ReaderAdTracker.getInstance().stop();
        System.gc();
        System.runFinalization();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Read events are scheduled for upload each time the activity finishes.
        ReadEventUploader.getInstance().scheduleFlush();
    }

    /**
     * Fills the current chapter from cache and opens it in the direction of travel. A missing
     * cache or link sets -3 and opens at once, without posting. Empty text sets -3; a null
     * decryption sets -7, and the forward path also writes a log. In both cases content stays
     * null, and the open task is posted through TaskExecutor.
     */
    void loadChapterContent(BookChapter currentChapter, boolean isForward)
    {
        String str2, chapterKey;
        ChapterLink chapterLink;
        Chapter localChapter1;
        Runnable localRunnable = null;
        if(isForward){
            chapterLink = ChapterManager.getInstance()
                    .getChapterLink(this.chapterIndex);
            Chapter localChapter2 = ChapterManager.getInstance()
                    .getCachedChapter(this.chapterIndex);
            currentChapter.chapter.name = ChapterManager.getInstance()
                    .getChapterTitle(this.chapterIndex);
            currentChapter.chapter.chapterIndex = this.chapterIndex;
            prepareAdInfo(currentChapter.chapter);
            // The error chapter is still opened, so the view shows the -3 error page for this
            // index.
            if ((localChapter2 == null) || (chapterLink == null)) {
                AdvertHelper.logChapterError(this.chapterIndex,
                        localChapter2,
                        "nextPager="
                                + (chapterLink == null ? "chapterLink为空"
                                : "chapterFromLocal为空"));
                currentChapter.setMsgCode(-3);
                this.readerViewManager.openNextChapter(currentChapter);
                return;
            }
            str2 = localChapter2.getContent();
            if (AdvertHelper.isEmpty(str2)) {
                AdvertHelper.logChapterError(this.chapterIndex, localChapter2,
                        "nextPager=StringUtils.isEmpty(content)");
                currentChapter.setMsgCode(-3);
            } else {
                chapterKey = ChapterManager.getInstance().getChapterKey(
                        chapterLink.getOrder());
                str2 = ChapterManager.decryptChapter(chapterLink, str2,
                        chapterKey);
                if (str2 == null) {
                    int currentIdx = this.chapterIndex;
                    try {
                        com.alipay.sdk.app.a.a.writeLog("新txt解密失败"
                                + ChapterManager.getInstance().getChapterTitle(
                                        currentIdx)
                                + ".txt", "Key===***===index="
                                + currentIdx + "nextPager=STATUS_KEY_ERROR"
                                + "====" + localChapter2.getContent());
                    } catch (Exception localException) {
                    }
                    currentChapter.setMsgCode(-7);
                }
            }
            currentChapter.chapter.content = (AdvertHelper.isEmpty(str2) ? null
                    : ChapterTextUtils.format(str2));
            localRunnable = new OpenNextChapterTask(this, currentChapter);
        } else {
            chapterLink = ChapterManager.getInstance().getChapterLink(
                    this.chapterIndex);
            localChapter1 = ChapterManager.getInstance().getCachedChapter(
                    this.chapterIndex);
            currentChapter.chapter.name = ChapterManager.getInstance()
                    .getChapterTitle(this.chapterIndex);
            currentChapter.chapter.chapterIndex = this.chapterIndex;
            prepareAdInfo(currentChapter.chapter);
            if ((localChapter1 == null) || (chapterLink == null)) {
                currentChapter.setMsgCode(-3);
                AdvertHelper.logChapterError(this.chapterIndex, localChapter1, "prePager="
                        + (chapterLink == null ? "chapterLink为空" : "chapterFromLocal为空"));
                this.readerViewManager.openPrevChapter(currentChapter);
                return;
            }
            str2 = localChapter1.getContent();
            if (AdvertHelper.isEmpty(str2)) {
                AdvertHelper.logChapterError(this.chapterIndex, localChapter1, "prePager=StringUtils.isEmpty(content)");
                currentChapter.setMsgCode(-3);
            } else {
                chapterKey = ChapterManager.getInstance().getChapterKey(chapterLink.getOrder());
                str2 = ChapterManager.decryptChapter(chapterLink, str2, chapterKey);
                if (str2 == null) {
                    currentChapter.setMsgCode(-7);
                }
            }
            currentChapter.chapter.content = (AdvertHelper.isEmpty(str2) ? null : ChapterTextUtils.format(str2));
            localRunnable = new OpenPrevChapterTask(this, currentChapter);
        }
        TaskExecutor.post(localRunnable);
    }

    // option: 0 = next 50 chapters, 1 = all following chapters, 2 = whole book
    /**
     * Keeps where the reader is: the local file's progress, or the book's read record; withSource
     * also keeps the source (toc) and mode the book is read in.
     */
    void saveReadState(boolean withSource) {
        // A local book saves only its file progress; the read record below is for online books.
        if (isLocalBook) {
            saveLocalProgress();
            return;
        }
        ChapterManager.getInstance().createReadRecord(chapterIndex, pagePosition, stringOffset, paragraphPosition);
        if (withSource) {
            updateBookReadRecord();
        }
    }

    void setLoading(boolean loading) {
        this.isLoadingChapter = loading;
    }

    /**
     * Fetches a neighbouring chapter into the cache ahead of reading and marks it, so that
     * onPagerChange can hand it to the view manager without a request. Indexes outside the table
     * of contents are skipped.
     */
    void preloadChapterContent(int index) {
        // Local books, indexes outside the table of contents and chapters already requested are
        // skipped, so each index is fetched at most once until the mark is removed.
        if (isLocalBook || !ChapterManager.getInstance().hasChapter(index) || preloadedChapters.containsKey(index)) {
            return;
        }
        TxtChapter chapter = new TxtChapter();
        chapter.chapterIndex = index;
        chapter.name = ChapterManager.getInstance().getChapterTitle(index);
        preloadedChapters.put(index, chapter);
        ChapterManager.getInstance().prefetchChapter(index);
    }

    /**
     * Option 0 downloads 50 chapters from the current one; option 1 downloads the rest, for
     * example 50 chapters for index 150 of 200; option 2 downloads the whole book from 0; any
     * other option downloads 0. The book is added to the shelf first when it is not there. In mode
     * 9 a logged-in user gets a request for each entitlement that applies, so more than one may be
     * sent.
     */
    void downloadChaptersByOption(int option) {
        int startIndex = this.chapterIndex;
        int count = 50;
        if (option != 0) {
            if (option == 1) {
                count = ChapterManager.getInstance().getChapterCount() - startIndex;
            } else if (option == 2) {
                count = ChapterManager.getInstance().getChapterCount();
                startIndex = 0;
            } else {
                count = 0;
            }
        }
        if (BookReadRecordHelper.getInstance().getOnShelf(this.bookInfo.bookId) == null) {
            FontApi.getInstance();
            FontApi.addToShelf(this, this.bookInfo.bookId, this.bookInfo.bookTitle,
                    this.chapterIndex, this.pagePosition, this.stringOffset, this.paragraphPosition);
        }
        if (UserManager.isLoggedIn() && this.bookInfo.mode == 9) {
            if (ChapterManager.getInstance().isMonthlyAccount()) {
                ChapterManager.getInstance().requestMonthlyDownload(
                        String.valueOf(ChapterManager.getInstance().getChapterOrder(startIndex)), String.valueOf(count));
            }
            if (ChapterManager.getInstance().isFreeReadable()) {
                ChapterManager.getInstance().freeBuyChapters(UserManager.getAccount().getToken(), startIndex,
                        String.valueOf(count), 6, new ResultCallback[0]);
            }
            if (!this.bookInfo.isBookIsMonthly() && this.bookInfo.continueUseMonthlyKey) {
                ChapterManager.getInstance().freeBuyChapters(UserManager.getAccount().getToken(), startIndex,
                        String.valueOf(count), 5, new ResultCallback[0]);
            }
            if (ChapterManager.getInstance().isShareBook()) {
                ChapterManager.getInstance().freeBuyChapters(UserManager.getAccount().getToken(), startIndex,
                        String.valueOf(count), 7, new ResultCallback[0]);
            }
        }
        downloadChapters(startIndex, count);
    }

    /** Opened from a "cache the whole book" entry: offers the cloud read record and caches the whole book. */
    void onOpenedFromSourcePage() {
        showCloudReadRecord();
        downloadChaptersByOption(2);
        updateBookReadRecord();
    }

    /**
     * Offers the cloud read record when it has a non-negative order and word index, an update time
     * and toc fields, and does not already match the current chapter and page. The sheet shows
     * only when the record has a non-empty title and the activity is not finishing.
     */
    void showCloudReadRecord() {
        FontApi.getInstance();
        String bookId = this.bookInfo.bookId;
        int chapterIndex = this.chapterIndex;
        int pagePosition = this.pagePosition;
        CloudReadRecord record = CloudReadRecordHelper.getInstance().get(bookId);
        boolean showCloud = true;
        if (record != null && record.getBookOrder() >= 0 && record.getWordIndex() >= 0
                && record.getUpDateTime() != null && record.getTocName() != null && record.getTocId() != null) {
            LogUtils.log("saveReadRecord showCloudView", record.toString());
            if (chapterIndex == record.getBookOrder() && pagePosition == record.getWordIndex()) {
                showCloud = false;
            }
        } else {
            showCloud = false;
        }
        if (showCloud) {
            View view = View.inflate(this, R.layout.cartoon_cloud_read_dialog, null);
            TextView titleView = (TextView) view.findViewById(R.id.cloud_chapter_title_tv);
            Button cancelButton = (Button) view.findViewById(R.id.cloud_cancel_btn);
            Button jumpButton = (Button) view.findViewById(R.id.cloud_jump_btn);
            CloudReadRecord cloudRecord = CloudReadRecordHelper.getInstance().get(this.bookInfo.bookId);
            if (cloudRecord != null && !AdvertHelper.isEmpty(cloudRecord.getReadTitle())) {
                titleView.setText(cloudRecord.getReadTitle());
                BottomSheet sheet = new BottomSheet.Builder(this).setCustomView(view).transTheme().create();
                if (!sheet.isShowing()) {
                    jumpButton.setOnClickListener(new CloudJumpClickListener(this, sheet, cloudRecord));
                    cancelButton.setOnClickListener(new CloudCancelClickListener(this, sheet));
                    if (!isFinishing()) {
                        sheet.show();
                    }
                }
            }
        }
    }

    /**
     * Prefetch counterpart of loadChapterByStatus. States 1 and 3 prefetch the chapter, state 4
     * buys it, and states 5 to 7 request it online. These calls pass hasCallback true, so a
     * logged-out user gets no error result; other states do nothing.
     */
    void handleChapterPayState(int index) {
        switch (ChapterManager.getInstance().getChapterPayState(index)) {
        case 1:
        case 3:
            ChapterManager.getInstance().prefetchChapter(index);
            return;
        case 4:
            requestChapterPayment(index, true, new ResultCallback[0]);
            return;
        case 5:
            requestChapterOnline(index, "", 5, true, new ResultCallback[0]);
            return;
        case 6:
            requestChapterOnline(index, "", 6, true, new ResultCallback[0]);
            return;
        case 7:
            requestChapterOnline(index, "", 7, true, new ResultCallback[0]);
            return;
        default:
            return;
        }
    }

    /**
     * Once free reading with ads has been confirmed for this book, the chapter loads directly.
     * Otherwise a dialog asks first, and its OK listener receives the callbacks.
     */
    void confirmAdvertFreeRead(ResultCallback[] callbacks) {
        if (AdvertHelper.isAdFreeReadConfirmed(this.bookInfo.bookId)) {
            loadCurrentChapter(callbacks);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.advert_free_reader_title).setMessage(R.string.advert_free_reader_msg)
                .setPositiveButton(R.string.dialog_button_ok, new AdvertFreeConfirmListener(this, callbacks));
        builder.create().show();
    }


}
