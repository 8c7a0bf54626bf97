/*
 * Shows one book's detail page. The book id from the launching intent drives asynchronous loads of
 * book info and editor comments, and the results come back through callback objects built in the
 * constructor. The page moves through loading, error and content states via setLoadState, while
 * bindBookInfo, updatePriceState with applyPriceState, updateTocInfo and showShareBook fill in the
 * views from those results. Shelf, reader, download and table-of-contents actions go through
 * helper objects created in onCreate; they exist only when the book id is non-empty, and
 * pushBookInfo hands them the loaded book. One onClick dispatches every wired button by view id,
 * and bus subscriptions, registered in onCreate and removed in onDestroy, keep the shelf and
 * download buttons in step with events for the same book id.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.TocReadRecord;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.ActivityIntentBuilder;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.task.UpdateTopicCountTask;
import com.sollalix.zhuishushenqi.event.AdvertClickEvent;
import com.sollalix.zhuishushenqi.event.ChapterLinkEvent;
import com.sollalix.zhuishushenqi.event.CodedMessageEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.SoundMessageEvent;
import com.sollalix.zhuishushenqi.event.TimestampEvent;
import com.sollalix.zhuishushenqi.event.TitleEvent;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookPriceInfo;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.model.EditorCommendSet;
import com.sollalix.zhuishushenqi.model.RatingBean;
import com.sollalix.zhuishushenqi.model.TocSummary;
import com.sollalix.zhuishushenqi.model.sharebook.ShareBookActivityConfig;
import com.sollalix.zhuishushenqi.reader.txtreader.image.GlideImageLoader;
import com.sollalix.zhuishushenqi.ui.AuthorBooksActivity;
import com.sollalix.zhuishushenqi.ui.BestReviewsFragment;
import com.sollalix.zhuishushenqi.ui.SmartImageView;
import com.sollalix.zhuishushenqi.ui.bookinfo.LoadCallback;
import com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail.BookCacheAction;
import com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail.BookDetailHelper;
import com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail.BookDetailOpener;
import com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail.BookDetailParams;
import com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail.BookShareHelper;
import com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail.NightOverlayController;
import com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail.TocSelector;
import com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail.UserStatusFlags;
import com.sollalix.zhuishushenqi.ui.bookinfo.fragment.NewBookInfoAuthorBooksFragment;
import com.sollalix.zhuishushenqi.ui.bookinfo.fragment.NewBookInfoRelateBooksFragment;
import com.sollalix.zhuishushenqi.ui.bookinfo.fragment.NewBookInfoTocDialog;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerCondition;
import com.sollalix.zhuishushenqi.ui.sharebook.ShareBookConfig;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.DateUtil;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.ExposureTracker;
import com.sollalix.zhuishushenqi.util.MonthlyPaymentLauncher;
import com.sollalix.zhuishushenqi.util.PostCountFetcher;
import com.sollalix.zhuishushenqi.view.StarBar;
import com.sollalix.zhuishushenqi.widget.ListenedScrollView;
import com.sollalix.zhuishushenqi.widget.TagsLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own click listener, and every view wired in onCreate sends its taps to
 * onClick. A new clickable view needs both a setOnClickListener call there and a case in that
 * switch.
 */
public class NewBookInfoActivity extends AppCompatActivity implements View.OnClickListener {

    private ListenedScrollView mainScrollView;
    private RelativeLayout loadingContainer;
    private ProgressBar loadingBar;
    private ImageView loadErrorButton;
    private RelativeLayout contentRoot;
    private RelativeLayout addButton;
    private ImageView addIcon;
    private TextView addText;
    private RelativeLayout searchButton;
    private TextView searchText;
    RelativeLayout downloadButton;
    private TextView downloadText;
    RelativeLayout topContainer;
    private FrameLayout backFrame;
    private TextView backText;
    private RelativeLayout communityContainer;
    TextView communityText;
    private RelativeLayout shareContainer;
    FrameLayout mainShade;
    TextView bannedText;
    LinearLayout noBannedContainer;
    ImageView bookCover;
    private ImageView showIcon;
    ImageView manhuaTagIcon;
    TextView bookTitle;
    TextView bookAuthor;
    TextView bookType;
    TextView bookNum;
    private TextView bookPrice;
    private TextView bookStateText;
    private TextView openMonthlyText;
    private LinearLayout scoreContainer;
    TextView bookScore;
    StarBar bookStar;
    private FrameLayout scoreShade;
    TextView commentCount;
    TextView remainText;
    TextView followText;
    TextView editorsText;
    private LinearLayout tagsRoot;
    private TagsLayout tagsLayout;
    TextView shortIntroText;
    FrameLayout descArrow;
    boolean introExpanded;
    RelativeLayout tocContainer;
    TextView tocUpdateTime;
    public RelativeLayout mainContentContainer;
    TextView tocChapterTitle;
    FrameLayout recommendFrame;
    RelativeLayout rootLayout;
    /**
     * Created in onCreate with this activity, and asked to update the night overlay in every
     * onResume, so the overlay follows the current setting each time the page comes back to the
     * foreground.
     */
    public NightOverlayController pageTracker;
    /**
     * Parsed from the launching intent in onCreate. It supplies bookId and is passed to the shelf
     * toggle and to the reader opener.
     */
    public BookDetailParams bookParams;
    /**
     * Holds the BookDetailHelper despite its name. It is null when the intent has no book id, and
     * the opener, cache action and TOC selector are all built from it, so they are null in that
     * case too.
     */
    public BookDetailHelper bookshelfHelper;
    /**
     * Holds the BookDetailOpener despite its name. It opens the reader from the search button with
     * openReader(false) and after a TOC chapter pick with openReader(true).
     */
    public BookDetailOpener bookDetailHelper;

    /**
     * Copied from bookParams in onCreate. It is compared with the message of bus events, so events
     * about other books are ignored.
     */
    String bookId;
    String pendingBookId;
    /**
     * Cover bitmap for the share-book panel. showShareBook leaves the panel hidden while this is
     * null.
     */
    Bitmap shareBookCover;
    /**
     * The loaded book. Several click branches and all the static binders read it, and pushBookInfo
     * copies it into the helpers, so it must be set before those run.
     */
    BookInfo bookInfo;
    /**
     * Price document for the book. updatePriceState returns early while it is null, and
     * applyPriceState reads its real price text and discount.
     */
    BookPriceInfo.DocBean priceDoc;
    /**
     * Price flags filled by updatePriceState. The object is created once in onCreate and shared
     * with the cache action and the TOC dialog, and its isMonthlyMember field selects the VIP
     * branch in price states 4 to 6.
     */
    UserStatusFlags priceStatus;
    boolean contentReady;
    ShareBookActivityConfig.ConfigBean shareBookConfig;
    boolean autoSearch = false;
    /**
     * Created lazily by addCallback. It holds completion listeners in the order they were added,
     * duplicates included.
     */
    List<OnCompleteListener> callbacks;
    View shareBookView;
    Rect scrollRect;
    Rect parentRect;
    /**
     * This callback and the next two are created in the constructor with a reference to this
     * activity, so that loadBookData and the TOC logic can hand them to loaders.
     */
    private LoadCallback<BookInfo> bookInfoListener;
    LoadCallback<List<TocSummary>> tocListener;
    private LoadCallback<EditorCommendSet> editorCommendListener;
    /**
     * Receives the theme-change broadcast. It is registered in onCreate and unregistered in
     * onDestroy, and the two calls must stay paired.
     */
    private BroadcastReceiver themeReceiver;
    /**
     * onBookAdded sends this handler message 0 when the current book is reported.
     */
    private Handler refreshHandler;
    /**
     * Created on the first TOC chapter pick and then reused. It is shown while the reader opens
     * and is dismissed in onRestart when the user comes back.
     */
    private ProgressDialog loadingDialog;
    public TocSelector tocSource;
    /**
     * Set to true through the static markTocRefreshed.
     */
    boolean tocRefreshed;
    private ListenedScrollView.OnScrollListener scrollListener;
    /**
     * BookCacheAction that runs downloads. It is null unless the shelf helper and the opener
     * exist; in that case a logged-in user's tap on download does nothing.
     */
    private BookCacheAction downloadManager;

    /**
     * Builds each callback object with a reference to this activity before any lifecycle method
     * runs, so the fields are ready when onCreate attaches the scroll listener and the receiver
     * and when loadBookData starts the requests.
     */
    public NewBookInfoActivity() {
        this.bookInfoListener = new BookInfoCallback(this);
        new BookPriceCallback(this);
        this.editorCommendListener = new CommentLoadCallback(this);
        this.tocListener = new ReadRecordCallback(this);
        this.scrollListener = new ScrollListener(this);
        this.refreshHandler = new MessageRefreshHandler(this);
        this.themeReceiver = new ChangeReceiver(this);
    }

    /**
     * Static bridge to the private setLoadState that takes the activity explicitly. The states are
     * 0 for loading, 1 for content and 2 for error.
     */
    static void showLoadState(NewBookInfoActivity activity, int state) {
        activity.setLoadState(state);
    }

    static boolean markTocRefreshed(NewBookInfoActivity activity, boolean refreshed) {
        activity.tocRefreshed = true;
        return true;
    }

    static void showSearching(NewBookInfoActivity activity, boolean searching) {
        activity.refreshSearchButton(true);
    }

    /**
     * Builds the launch intent with book_id and open_type extras. onCreate turns the launching
     * intent into BookDetailParams.
     */
    public static Intent createIntentWithOpenType(final Context context, final String bookId,
                                                  final int openType) {
        return new ActivityIntentBuilder().setTarget(context, NewBookInfoActivity.class)
                .putString("book_id", bookId).putInt("open_type", openType).build();
    }

    /**
     * Same as createIntentWithOpenType with an open type of 0.
     */
    public static Intent createIntent(final Context context, final String bookId) {
        return new ActivityIntentBuilder().setTarget(context, NewBookInfoActivity.class)
                .putString("book_id", bookId).putInt("open_type", 0).build();
    }

    /**
     * The order of steps matters. The layout must be set before any findViewById, listeners and
     * the receiver are attached before data loads, and the bus is registered only after
     * loadBookData has started the requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bookinfo);
        try {
            // The first child of the content frame is the root inflated from
            // activity_new_bookinfo. Letting it fit system windows makes it take the system insets
            // as padding, so with the fullscreen layout flags below its contents are not drawn
            // under the status bar.
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            View contentChild = contentView.getChildAt(0);

            if (contentChild != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    contentChild.setFitsSystemWindows(true);
                }
            }
            // 透明状态栏，内容延伸到状态栏下方
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later the translucent flag is cleared so that setStatusBarColor
                // takes effect. The bar becomes white with alpha 0x66, about 40 percent, and the
                // layout flags let the decor extend behind it.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setStatusBarColor(Color.parseColor("#66FFFFFF"));
                getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // KitKat has no status bar color call, so the translucent status flag is used
                // instead.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.rootLayout = (RelativeLayout) findViewById(R.id.new_book_info_root);
        this.mainScrollView = (ListenedScrollView) findViewById(R.id.main_scroll_view);
        this.loadingContainer = (RelativeLayout) findViewById(R.id.loading_and_error_container);
        this.loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        this.loadErrorButton = (ImageView) findViewById(R.id.load_error_hint_btn);
        this.contentRoot = (RelativeLayout) findViewById(R.id.content_root);
        this.addButton = (RelativeLayout) findViewById(R.id.book_detail_info_add);
        this.addIcon = (ImageView) findViewById(R.id.book_detail_info_add_iv);
        this.addText = (TextView) findViewById(R.id.book_detail_info_add_text);
        this.searchButton = (RelativeLayout) findViewById(R.id.book_detail_info_search);
        this.searchText = (TextView) findViewById(R.id.book_detail_info_search_text);
        this.downloadButton = (RelativeLayout) findViewById(R.id.book_detail_info_download);
        findViewById(R.id.book_detail_info_download_iv);
        this.downloadText = (TextView) findViewById(R.id.book_detail_info_download_text);
        this.topContainer = (RelativeLayout) findViewById(R.id.top_container);
        this.backFrame = (FrameLayout) findViewById(R.id.fm_back);
        this.backText = (TextView) findViewById(R.id.tv_back);
        this.communityContainer = (RelativeLayout) findViewById(R.id.rl_community_container);
        this.communityText = (TextView) findViewById(R.id.tv_community_text);
        this.shareContainer = (RelativeLayout) findViewById(R.id.rl_share_container);
        this.mainShade = (FrameLayout) findViewById(R.id.fm_main_shade);
        this.bannedText = (TextView) findViewById(R.id.tv_banned);
        this.noBannedContainer = (LinearLayout) findViewById(R.id.no_banned_container);
        this.mainContentContainer = (RelativeLayout) findViewById(R.id.main_content_container);
        this.bookCover = (ImageView) findViewById(R.id.book_detail_info_cover);
        findViewById(R.id.user_info_month_tag_iv);
        this.showIcon = (ImageView) findViewById(R.id.show_icon);
        this.manhuaTagIcon = (ImageView) findViewById(R.id.user_info_manhua_tag_iv);
        this.bookTitle = (TextView) findViewById(R.id.book_title);
        this.bookAuthor = (TextView) findViewById(R.id.book_author);
        this.bookType = (TextView) findViewById(R.id.book_type);
        this.bookNum = (TextView) findViewById(R.id.book_num);
        this.bookPrice = (TextView) findViewById(R.id.book_price);
        this.bookStateText = (TextView) findViewById(R.id.tv_book_state);
        this.openMonthlyText = (TextView) findViewById(R.id.tv_open_monthly);
        this.scoreContainer = (LinearLayout) findViewById(R.id.score_container);
        this.bookScore = (TextView) findViewById(R.id.book_score);
        this.bookStar = (StarBar) findViewById(R.id.book_star);
        this.scoreShade = (FrameLayout) findViewById(R.id.fm_score_shade);
        this.commentCount = (TextView) findViewById(R.id.book_info_comment_count);
        findViewById(R.id.remain_container);
        this.remainText = (TextView) findViewById(R.id.book_info_remain);
        findViewById(R.id.follow_container);
        this.followText = (TextView) findViewById(R.id.book_info_follow);
        this.editorsText = (TextView) findViewById(R.id.book_info_editors);
        this.tagsRoot = (LinearLayout) findViewById(R.id.book_info_tags_root);
        this.tagsLayout = (TagsLayout) findViewById(R.id.tags_layout);
        this.shortIntroText = (TextView) findViewById(R.id.short_intro_desc);
        this.descArrow = (FrameLayout) findViewById(R.id.desc_arrow);
        this.tocContainer = (RelativeLayout) findViewById(R.id.book_info_toc_container);
        // The TOC row stays disabled and unclickable until enableToc runs, so earlier taps on it
        // do nothing.
        this.tocContainer.setEnabled(false);
        this.tocContainer.setClickable(false);
        this.tocUpdateTime = (TextView) findViewById(R.id.toc_update_time);
        this.tocChapterTitle = (TextView) findViewById(R.id.toc_chapter_title);
        this.recommendFrame = ((FrameLayout) findViewById(R.id.content_frame_recommend));
        findViewById(R.id.copy_right_container);
        findViewById(R.id.tv_public_info);
        this.scrollRect = new Rect();
        this.parentRect = new Rect();
        this.backFrame.setOnClickListener(this);
        this.backText.setOnClickListener(this);
        this.communityContainer.setOnClickListener(this);
        this.shareContainer.setOnClickListener(this);
        this.bookAuthor.setOnClickListener(this);
        this.openMonthlyText.setOnClickListener(this);
        this.tocContainer.setOnClickListener(this);
        this.addButton.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
        this.downloadButton.setOnClickListener(this);
        this.scoreShade.setOnClickListener(this);
        this.mainScrollView.setScrollListener(this.scrollListener);
        this.scoreContainer.setOnClickListener(this);
        this.loadErrorButton.setOnClickListener(this);
        // Theme changes arrive as a broadcast with the action broadcastOnThemeChanged, and
        // onDestroy unregisters this receiver.
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("broadcastOnThemeChanged");
        registerReceiver(this.themeReceiver, localIntentFilter);
        this.pageTracker = new NightOverlayController(this);
        // bookId can be empty here. In that case none of the helpers below are created, and
        // loadBookData shows the error state.
        this.bookParams = BookDetailParams.fromIntent(getIntent());
        this.bookId = this.bookParams.bookId;
        // priceStatus is created unconditionally, so the null check in the cache-action condition
        // below passes whenever the helper and the opener exist.
        this.priceStatus = new UserStatusFlags();
        // Each helper depends on the one before it. BookDetailHelper needs a non-empty id,
        // BookDetailOpener needs the helper and the params, BookCacheAction needs the helper, the
        // flags and the opener, and TocSelector needs the helper. A missing id therefore leaves
        // all four null.
        if (!TextUtils.isEmpty(this.bookId)) {
            this.bookshelfHelper = new BookDetailHelper(this.bookId, this);
        }
        if ((this.bookshelfHelper != null) && (this.bookParams != null)) {
            this.bookDetailHelper = new BookDetailOpener(this.bookshelfHelper, this.bookParams);
        }
        if ((this.bookshelfHelper != null) && (this.bookDetailHelper != null)
                && (this.priceStatus != null)) {
            this.downloadManager = new BookCacheAction(this.bookshelfHelper, this.priceStatus,
                    this.bookDetailHelper);
        }
        if (this.bookshelfHelper != null) {
            this.tocSource = new TocSelector(this.bookshelfHelper);
        }
        loadBookData();
        EventBusHolder.getBus().register(this);
        EventTracker.recordPageOpen(this);
        EventTracker.recordPageVisit(this);
    }

    /**
     * Runs when the user comes back from a screen this activity started, such as the reader or
     * login. The book is pushed to the helpers again, and the search label returns to its default
     * text. The download button is refreshed from the stored status, and the progress dialog left
     * by a TOC chapter pick is closed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        pushBookInfo();
        refreshSearchButton(false);
        setDownloadState(AccountUtils.getDownloadStatus(this.bookId));
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.pageTracker != null) {
            this.pageTracker.updateNightOverlay();
        }
    }

    /**
     * Undoes both registrations made in onCreate, so neither the receiver nor the bus keeps a
     * reference to the finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.themeReceiver);
        EventBusHolder.getBus().unregister(this);
    }

    /**
     * Also serves as the retry action of the error button. With an empty id it shows the error
     * state and stops. Otherwise it shows the spinner and starts the book-info and editor-comment
     * requests, whose callbacks update the page later.
     */
    private void loadBookData() {
        if (TextUtils.isEmpty(this.bookId)) {
            setLoadState(2);
            return;
        }
        setLoadState(0);
        BookDetailHelper.loadBookInfo(this.bookId, this.bookInfoListener);
        BookDetailHelper.loadEditorComments(this.bookId, this.editorCommendListener);
        // The share-book panel is optional. Its cover bitmap is requested only when a config with
        // book info exists and the image URL made absolute by FloatLayerCondition is non-empty; if
        // any of these is missing the method ends without error.
        this.shareBookConfig = ShareBookConfig.getConfig(this.bookId);
        if (this.shareBookConfig == null || this.shareBookConfig.getBookInfo() == null) {
            return;
        }
        String str = FloatLayerCondition.toAbsoluteUrl(this.shareBookConfig.getBookInfo().getImg());
        if (TextUtils.isEmpty(str)) {
            return;
        }
        GlideImageLoader.loadBitmap(str, new BitmapLoadCallback(this));
    }

    @Override
    public void onClick(View view) {
        if (!com.alipay.sdk.app.a.a.isClickAllowed()) {
            return;
        }
        // One switch serves all wired views. Ids without a case fall to default and do nothing.
        switch (view.getId()) {
            default:
                break;
            case R.id.fm_back:
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.rl_community_container:
                // The community, author and monthly branches need the loaded book and return
                // silently before it arrives.
                if (this.bookInfo == null) {
                    return;
                }
                // Reports an exposure record and several click events for this entry, then starts
                // UpdateTopicCountTask for the book id.
                BookExposureBean exposureBean = new BookExposureBean("1006", "27",
                        this.bookInfo.getId(), this.bookInfo.getTitle(), "书籍详情页", "0", 1);
                ExposureTracker.getInstance().report(exposureBean);
                EventTracker.onBookInfoClick((Context) this, "书籍社区");
                EventTracker.onCommunityEntryClick(this, "书籍详情页-顶部图标");
                EventTracker.onCommentEntryClick((Context) this, "详情页上方评论入口点击量");
                AdvertHelper.reportCommunityEntry(this.bookInfo.getId(), "0");
                new UpdateTopicCountTask(this.bookInfo.getId()).startTask(new Void[0]);
                break;
            case R.id.rl_share_container:
                BookShareHelper.getInstance().shareBook(this.bookInfo, this);
                break;
            case R.id.book_author:
                if (this.bookInfo == null) {
                    return;
                }
                // Opens the author's book list with fromBookinfo set to true, then reports event
                // 274 with the book id as param1 and the author as param2.
                Intent localIntent = AuthorBooksActivity.newIntent(this, this.bookInfo.getAuthor());
                localIntent.putExtra("fromBookinfo", true);
                startActivity(localIntent);
                HashMap localHashMap = new HashMap<String, String>();
                localHashMap.put("param1", this.bookInfo.getId());
                localHashMap.put("param2", this.bookInfo.getAuthor());
                AccountUtils.reportEvent("274", AccountUtils.getUserId(), null, localHashMap);
                EventTracker.onBookInfoClick((Context) this, "作者名");
                EventTracker.onAuthorClick((Context) this, "详情页作者点击量");
                EventTracker.onDetailAuthorClick((Context) this, "详情页作者点击量");
                break;
            case R.id.tv_open_monthly:
                if (this.bookInfo == null) {
                    return;
                }
                // A logged-in user starts the monthly payment flow with the source bookinfo, and
                // event 32 is reported with the book id. Anyone else is sent to the login screen,
                // and nothing is reported.
                if (AccountUtils.isLoggedIn()) {
                    new MonthlyPaymentLauncher(this).startMonthlyPayment("bookinfo");
                    HashMap monthlyMap = new HashMap();
                    monthlyMap.put("param1", this.bookInfo.getId());
                    AccountUtils.reportEvent("32", AccountUtils.getUserId(), null, monthlyMap);
                    EventTracker.onOpenMonthlyClick(this, "书籍详情页面开通包月");
                } else {
                    startActivity(AuthLoginActivity.buildIntent(this));
                }
                break;
            case R.id.book_info_toc_container:
                // Fields are copied to locals so the null checks and the dialog creation see the
                // same four objects. The dialog is shown only while the activity is neither
                // finishing nor destroyed, and only when all four objects exist.
                TocSelector locTocSelector = this.tocSource;
                UserStatusFlags locFlags = priceStatus;
                BookDetailHelper locHelper = bookshelfHelper;
                BookDetailOpener locOpener = bookDetailHelper;
                if (this != null && !isFinishing()) {
                    if (isDestroyed()) {
                        break;
                    }
                    if (locTocSelector != null && locFlags != null && locHelper != null && locOpener != null) {
                        try {
                            // Uses the framework fragment manager. An exception from show, such as
                            // one raised after the state has been saved, is printed and the page
                            // keeps running.
                            NewBookInfoTocDialog.newInstance(locFlags, locTocSelector, locHelper, locOpener).show(this.getFragmentManager(), "NewBookInfoTocDialog");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.score_container:
            // Taps on the score area are consumed without any action.
            case R.id.fm_score_shade:
                break;
            case R.id.book_detail_info_add:
                // Adding to and removing from the shelf both go through the helper, which needs
                // the intent params as well as the book.
                if (this.bookshelfHelper == null || this.bookParams == null) {
                    break;
                }
                this.bookshelfHelper.toggleShelf(this.bookInfo, this.bookParams);
                break;
            case R.id.book_detail_info_search:
                if (this.bookDetailHelper == null) {
                    break;
                }
                // Opens the reader with false, whereas a TOC chapter pick passes true. The label
                // then switches to its searching text when refreshSearchButton allows it, and
                // onRestart switches it back.
                this.bookDetailHelper.openReader(false);
                refreshSearchButton(true);
                break;
            case R.id.book_detail_info_download:
                // Login is checked before the cache action, so a logged-out user reaches the login
                // screen even when downloadManager is null.
                if (!AccountUtils.isLoggedIn()) {
                    startActivity(AuthLoginActivity.buildIntent(this));
                    return;
                }
                if (this.downloadManager == null) {
                    return;
                }
                this.downloadManager.onDownloadClick();
                break;
            case R.id.load_error_hint_btn:
                // Retry after an error re-runs the whole load, which first switches the page back
                // to the loading state.
                loadBookData();
                return;
        }

    }


    /**
     * Switches between three page states. States 0 and 2 both hide the content: 0 shows the
     * spinner and 2 shows the retry button. State 1 shows the content and hides the whole loading
     * container, so the spinner and button inside it need no change. The raw 0 and 8 are
     * View.VISIBLE and View.GONE, and any other state value changes nothing.
     */
    private void setLoadState(int paramInt) {
        switch (paramInt) {
            default:
                break;
            case 0: //正在加载中
                this.contentRoot.setVisibility(8);
                this.loadingContainer.setVisibility(0);
                this.loadErrorButton.setVisibility(8);
                this.loadingBar.setVisibility(0);
                break;
            case 1:  // 加载成功
                this.contentRoot.setVisibility(0);
                this.loadingContainer.setVisibility(8);
                break;
            case 2: // 错误提示
                this.contentRoot.setVisibility(8);
                this.loadingContainer.setVisibility(0);
                this.loadErrorButton.setVisibility(0);
                this.loadingBar.setVisibility(8);
                break;
        }
    }

    /**
     * Hands the loaded book to the reader SDK singleton and to each helper that exists. With no
     * book yet it returns at once, so the call from onRestart has no effect before loading
     * completes.
     */
    final void pushBookInfo() {
        if (bookInfo == null) {
            return;

        }
        ZSReaderSDK.instance().setBookInfo(bookInfo);
        if (bookDetailHelper != null) {
            bookDetailHelper.setBookInfo(bookInfo);
        }
        if (downloadManager != null) {
            downloadManager.setBookInfo(bookInfo);
        }
        if (tocSource != null) {
            tocSource.setBookInfo(bookInfo);
        }
    }

    /**
     * 刷新加入书架图标
     */
    final void refreshAddButton() {
        // The label and the icon both follow bookshelfHelper.isOnShelf. On the shelf they show the
        // remove text and bookinfo_buzhuile, off the shelf the add text and bookinfo_zhuigengxin.
        // The method changes nothing when either view or the helper is missing.
        if (addText == null || addIcon == null || bookshelfHelper == null) {
            return;
        }
        addText.setText(getString(bookshelfHelper.isOnShelf() ? R.string.book_info_remove_book
                : R.string.book_info_add_book));
        addIcon.setImageResource(bookshelfHelper.isOnShelf() ? R.drawable.bookinfo_buzhuile
                : R.drawable.bookinfo_zhuigengxin);
    }


    /**
     * isClick selects the searching label only when AdvertHelper.canShowSearching allows it;
     * otherwise the default search label is set. applyPriceState also writes this text, so
     * whichever runs last decides what the button shows.
     */
    private void refreshSearchButton(boolean isClick) {
        if (AdvertHelper.canShowSearching(this)) {
            int textId;
            if (isClick) {
                textId = R.string.book_info_searching;
            } else {
                textId = R.string.book_info_search;
            }
            this.searchText.setText(textId);
            return;
        }
        this.searchText.setText(getString(R.string.book_info_search));
    }


    /**
     * Renders one of seven price states chosen by updatePriceState. State 0 is free, 1 limited
     * free, 2 discount and 3 paid. States 4, 5 and 6 are the limited-free, discount and paid cases
     * for books that allow monthly reading, where a monthly member instead sees the VIP badge and
     * a clickable prompt. Any other value leaves the views as they are. States 1 and 2 and the
     * non-member branches of 4 and 5 read the discount from priceDoc.
     */
    final void applyPriceState(int priceState) {
        switch (priceState) {
            case 0:
                // Here 8 is View.GONE and 0 is View.VISIBLE, mixed with the named constants used
                // elsewhere in this method.
                this.bookPrice.setVisibility(8);
                this.showIcon.setVisibility(8);
                this.openMonthlyText.setVisibility(8);
                this.bookStateText.setVisibility(View.VISIBLE);
                this.bookStateText.setText("免费");

                this.searchText.setText("免费阅读");
                this.searchButton.setBackgroundColor(getResources().getColor(R.color.text_red_EE));
                break;
            case 1:
                this.bookPrice.setVisibility(View.GONE);
                this.showIcon.setVisibility(0);
                this.showIcon.setImageResource(R.drawable.icon_free_show);
                this.bookStateText.setVisibility(View.VISIBLE);
                this.bookStateText.setText("限时免费");

                // The remaining discount time, formatted by DateUtil, fills the monthly prompt.
                // The prompt is made non-clickable so a tap on it does not reach the
                // tv_open_monthly branch of onClick.
                BookPriceInfo.DocBean.DiscountBean priceDiscount = this.priceDoc.getDiscount();
                String discountTimeText0
                        = DateUtil.formatTimeRemaining(priceDiscount.getTimeRemaining());
                this.openMonthlyText.setVisibility(View.VISIBLE);

                this.openMonthlyText.setText(discountTimeText0);
                this.openMonthlyText.setClickable(false);
                this.openMonthlyText.setEnabled(false);

                this.searchText.setText("限时免费");
                this.searchButton.setBackgroundColor(getResources().getColor(R.color.bt_orange_FF));
                break;
            case 2:
                this.bookPrice.setVisibility(View.VISIBLE);
                this.bookPrice.setText(this.priceDoc.getRealPriceText());
                this.showIcon.setVisibility(View.VISIBLE);
                this.showIcon.setImageResource(R.drawable.icon_dz_show);

                this.bookStateText.setVisibility(View.VISIBLE);
                // The discount value goes through BookDetailHelper.formatScore and is wrapped
                // between 限时 and 折, while the real price text beside it comes from priceDoc.
                String discountText = "限时 " + BookDetailHelper
                        .formatScore(this.priceDoc.getDiscount().getPriceDiscount()) + " 折";
                this.bookStateText.setText(discountText);

                BookPriceInfo.DocBean.DiscountBean priceDiscount1 = this.priceDoc.getDiscount();
                String discountTimeText
                        = DateUtil.formatTimeRemaining(priceDiscount1.getTimeRemaining());
                this.openMonthlyText.setVisibility(View.VISIBLE);
                this.openMonthlyText.setText(discountTimeText);
                this.openMonthlyText.setClickable(false);
                this.openMonthlyText.setEnabled(false);

                this.searchText.setText("限时折扣");
                this.searchButton.setBackgroundColor(getResources().getColor(R.color.bt_orange_FF));
                break;
            case 3:
                // A paid book without monthly reading shows only the real price; the badge, the
                // prompt and the state text are hidden.
                this.bookPrice.setVisibility(View.VISIBLE);

                this.bookPrice.setText(this.priceDoc.getRealPriceText());
                this.showIcon.setVisibility(View.GONE);
                this.openMonthlyText.setVisibility(View.GONE);
                this.bookStateText.setVisibility(View.GONE);

                this.searchText.setText("免费阅读");
                this.searchButton.setBackgroundColor(getResources().getColor(R.color.text_red_EE));
                break;
            case 4:
                // A member gets the VIP badge and a gray prompt that stays clickable. A tap on it
                // goes to the tv_open_monthly branch of onClick, which starts the payment flow for
                // a logged-in user.
                if (this.priceStatus.isMonthlyMember) {
                    this.bookPrice.setVisibility(8);
                    this.showIcon.setVisibility(0);
                    this.showIcon.setImageResource(R.drawable.icon_vip_show);

                    //包月中
                    this.openMonthlyText.setVisibility(View.VISIBLE);
                    this.openMonthlyText.setText("您已开通VIP 免费阅读本书 >");
                    this.openMonthlyText
                            .setTextColor(getResources().getColor(R.color.text_gray_8A));
                    openMonthlyText.setClickable(true);
                    openMonthlyText.setEnabled(true);
                    this.bookStateText.setVisibility(8);

                    this.searchText.setText("VIP免费读");
                    this.searchButton.setBackgroundColor(getResources().getColor(R.color.bt_orange_FF));
                } else {
                    this.bookPrice.setVisibility(View.GONE);
                    this.showIcon.setVisibility(View.VISIBLE);
                    this.showIcon.setImageResource(R.drawable.icon_free_show);

                    this.bookStateText.setVisibility(View.VISIBLE);
                    this.bookStateText.setText("限时免费");
                    String discountTime = DateUtil
                            .formatTimeRemaining(priceDoc.getDiscount().getTimeRemaining());
                    this.openMonthlyText.setVisibility(View.VISIBLE);
                    this.openMonthlyText.setText(discountTime);
                    this.openMonthlyText.setClickable(false);
                    this.openMonthlyText.setEnabled(false);

                    this.searchText.setText("限时免费");
                    this.searchButton.setBackgroundColor(getResources().getColor(R.color.bt_orange_FF));
                }
                break;
            case 5:
                if (this.priceStatus.isMonthlyMember) {
                    this.bookPrice.setVisibility(8);
                    this.showIcon.setVisibility(0);
                    this.showIcon.setImageResource(R.drawable.icon_vip_show);

                    this.openMonthlyText.setVisibility(0);
                    this.openMonthlyText.setText("您已开通VIP 免费阅读本书 >");
                    this.openMonthlyText
                            .setTextColor(getResources().getColor(R.color.text_gray_8A));
                    this.openMonthlyText.setClickable(true);
                    this.openMonthlyText.setEnabled(true);

                    this.bookStateText.setVisibility(8);

                    this.searchText.setText("VIP免费读");
                    this.searchButton.setBackgroundColor(getResources().getColor(R.color.bt_orange_FF));
                } else {
                    this.bookPrice.setVisibility(0);
                    this.bookPrice.setText(priceDoc.getRealPriceText());
                    this.showIcon.setVisibility(View.VISIBLE);
                    this.showIcon.setImageResource(R.drawable.icon_dz_show);

                    this.bookStateText.setVisibility(View.VISIBLE);

                    String discountText1 = "限时 " + BookDetailHelper
                            .formatScore(this.priceDoc.getDiscount().getPriceDiscount()) + " 折";
                    this.bookStateText.setText(discountText1);
                    BookPriceInfo.DocBean.DiscountBean priceDiscount2
                            = this.priceDoc.getDiscount();
                    String discountText2 = DateUtil.formatTimeRemaining(priceDiscount2.getTimeRemaining());
                    this.openMonthlyText.setVisibility(View.VISIBLE);
                    this.openMonthlyText
                            .setText(discountText2);
                    this.openMonthlyText.setClickable(false);
                    this.openMonthlyText.setEnabled(false);

                    this.searchText.setText("限时折扣");
                    this.searchButton.setBackgroundColor(getResources().getColor(R.color.bt_orange_FF));
                }
                break;
            case 6:
                //包月中
                if (this.priceStatus.isMonthlyMember) {
                    this.bookPrice.setVisibility(0);
                    this.bookPrice.setText(priceDoc.getRealPriceText());
                    this.showIcon.setVisibility(View.VISIBLE);
                    this.showIcon.setImageResource(R.drawable.icon_vip_show);

                    this.openMonthlyText.setVisibility(0);
                    this.openMonthlyText.setText("您已开通VIP 免费阅读本书 >");
                    this.openMonthlyText
                            .setTextColor(getResources().getColor(R.color.text_gray_8A));
                    this.openMonthlyText.setClickable(true);
                    this.openMonthlyText.setEnabled(true);

                    this.bookStateText.setVisibility(8);

                    this.searchText.setText("VIP免费读");
                    this.searchButton.setBackgroundColor(getResources().getColor(R.color.bt_orange_FF));
                } else {
                    this.bookPrice.setVisibility(View.VISIBLE);
                    this.bookPrice.setText(priceDoc.getRealPriceText());
                    this.showIcon.setVisibility(0);
                    this.showIcon.setImageResource(R.drawable.icon_vip_show);

                    this.bookStateText.setVisibility(View.GONE);

                    this.openMonthlyText.setText("开通VIP 免费阅读本书 >");
                    this.openMonthlyText
                            .setTextColor(getResources().getColor(R.color.text_red_EE));
                    this.openMonthlyText.setClickable(true);
                    this.openMonthlyText.setEnabled(true);

                    this.searchText.setText("免费阅读");
                    this.searchButton.setBackgroundColor(getResources().getColor(R.color.text_red_EE));
                }
                break;
        }
    }

    /**
     * Codes come from AccountUtils.getDownloadStatus and from CodedMessageEvent. Codes 1 and 5
     * show the waiting text and 2 shows the downloading text, each with the button disabled so a
     * second tap cannot start another download. Codes 0, 3 and 4 re-enable the button with the
     * plain label, and any other code leaves it unchanged.
     */
    private void setDownloadState(int code) {
        switch (code) {
            case 1:
            case 5:
                this.downloadButton.setEnabled(false);
                this.downloadButton.setClickable(false);
                this.downloadText.setText("等待中...");
                return;
            case 2:
                this.downloadButton.setEnabled(false);
                this.downloadButton.setClickable(false);
                this.downloadText.setText("下载中...");
                return;
            case 0:
            case 3:
            case 4:
                this.downloadButton.setEnabled(true);
                this.downloadButton.setClickable(true);
                this.downloadText.setText("下载");
                break;
        }
    }

    /**
     * Converts the list to an array. A null list stays null, so the array overload hides the tag
     * row.
     */
    private void addTags(List<String> tags) {
        addTags(tags == null ? null : tags.toArray(new String[tags.size()]));
    }

    /**
     * Null or empty input hides the whole tag row. Otherwise each tag is inflated from
     * book_info_tags_item without being attached, and its text view is added to tagsLayout with a
     * TagClickListener that carries the tag string. Nothing is removed first, so a second call
     * appends a second set of tags.
     */
    private void addTags(String[] paramArrayOfString) {
        if ((paramArrayOfString == null) || (paramArrayOfString.length == 0)) {
            this.tagsRoot.setVisibility(8);
            return;
        }
        LayoutInflater localLayoutInflater = LayoutInflater.from(this);
        // 8dp, converted to pixels through AdvertHelper, is used for both the width and the height
        // of the LayoutParams below.
        int viewWidth = AdvertHelper.dpToPx(this, 8.0F);
        String[] arrayOfString = paramArrayOfString;
        int i = arrayOfString.length;
        for (int j = 0; j < i; j++) {
            String str = arrayOfString[j];
            TextView localTextView = (TextView) localLayoutInflater
                    .inflate(R.layout.book_info_tags_item, this.tagsLayout, false).findViewById(R.id.tag_text);
            localTextView.setText(str);
            localTextView.setBackgroundResource(R.drawable.bg_book_info_tag_dark);
            this.tagsLayout.addView(localTextView,
                    new ViewGroup.LayoutParams(viewWidth, viewWidth));
            localTextView.setOnClickListener(new TagClickListener(this, str));
        }
    }

    /**
     * Creates the list on first use. Listeners keep the order in which they were added, and adding
     * the same listener twice stores it twice.
     */
    public final void addCallback(OnCompleteListener paramOnCompleteListenerv) {
        if (this.callbacks == null) {
            this.callbacks = new ArrayList();
        }
        this.callbacks.add(paramOnCompleteListenerv);
    }

    /**
     * Only an event whose message equals this book's id changes the download button, and the
     * event's code is passed to setDownloadState.
     */
    @Subscribe
    public void onDownloadStatus(CodedMessageEvent event) {
        if (this.bookId.equals(event.getMessage())) {
            setDownloadState(event.getCode());
        }
    }


    /**
     * Acts only when this book is reported and the helper does not already mark it as on the
     * shelf. It then sends message 0 to refreshHandler and, if the params exist, calls
     * warmUpContext on them.
     */
    @Subscribe
    public void onBookAdded(SoundMessageEvent event) {
        if (event.getMessage().equals(this.bookId)) {
            if ((this.bookshelfHelper == null) || (this.bookshelfHelper.isOnShelf())) {
                return;
            }
            this.refreshHandler.sendEmptyMessage(0);
            if (this.bookParams == null) {
                return;
            }
            this.bookParams.warmUpContext();
        }
    }

    /**
     * Counterpart of onBookAdded, handled here without a handler message. When this book is
     * reported and is currently marked as on the shelf, the flag is cleared and the add button is
     * redrawn at once.
     */
    @Subscribe
    public void onBookRemoved(TitleEvent event) {
        if (event.getMessage().equals(this.bookId)) {
            if ((this.bookshelfHelper == null) || (!this.bookshelfHelper.isOnShelf())) {
                return;
            }
            this.bookshelfHelper.setOnShelf(false);
            refreshAddButton();
        }
    }

    /**
     * The event's index must equal this activity's hashCode, which ties the event to this instance
     * and ignores picks sent to other instances. The progress dialog is shown only when the book
     * is loaded, and it cannot be cancelled, so it stays until onRestart dismisses it.
     */
    @Subscribe
    public void onTocItemClickEvent(ChapterLinkEvent event) {
        if (event == null || event.getIndex() != this.hashCode()) {
            return;
        }
        if (this.loadingDialog == null) {
            this.loadingDialog = new ProgressDialog(this);
        }
        if (this.bookInfo != null) {
            this.loadingDialog.setMessage("正在打开" + this.bookInfo.getTitle() + "...");
            this.loadingDialog.setCancelable(false);
            this.loadingDialog.show();
        }
        if ((event == null) || (event.getLink() == null) || (this.bookDetailHelper == null)
                || (this.bookshelfHelper == null) || (this.tocSource == null)) {
            return;
        }
        TocSelector tocSelector = this.tocSource;
        BookDetailHelper helper = this.bookshelfHelper;
        ChapterLink link = event.getLink();
        try {
            // The pick is saved as a reading record for the selected TOC before the reader opens.
            // Chapter order is 1-based and the record index is 0-based, so order 5 is saved as
            // index 4, and a charIndex of 0 points at the start of the chapter. An existing record
            // for the TOC id is updated in place; otherwise a new one is created with the TOC
            // host.
            TocSummary toc = tocSelector.getSelectedToc();
            TocReadRecord localTocReadRecord = TocReadRecordHelper
                    .getInstance().get(toc.get_id());
            if (localTocReadRecord != null) {
                localTocReadRecord.setTocId(toc.get_id());
                localTocReadRecord.setChapterTitle(link.getTitle());
                localTocReadRecord.setChapterIndex(link.getOrder() - 1);
                localTocReadRecord.setCharIndex(0);
                localTocReadRecord.setBookId(helper.getBookId());
                TocReadRecordHelper.getInstance().update(localTocReadRecord);
            } else {
                TocReadRecordHelper.getInstance().create(helper.getBookId(), toc.get_id(), toc
                        .getHost(), link.getTitle(), link.getOrder() - 1, 0);
            }
        } catch (Exception e) {
            // A failure while saving the record is printed, and the reader is opened anyway.
            e.printStackTrace();
        }
        this.bookDetailHelper.openReader(true);
    }

    /**
     * Replaces the author-books and related-books frames with fragments for this book.
     * activity.bookInfo must already be loaded, because its title and author are read here.
     */
    static void addFragments(NewBookInfoActivity activity) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        "1".equals(EventTracker.getOnlineConfig(activity, "bookinfo_short_switch"));
        BestReviewsFragment.newInstance(activity.bookId, activity.bookInfo.getTitle());
        transaction.replace(R.id.content_frame_author_other_books,
                NewBookInfoAuthorBooksFragment.newInstance(activity.bookId, activity.bookInfo.getAuthor()));
        transaction.replace(R.id.content_frame_recommend, NewBookInfoRelateBooksFragment.newInstance(activity.bookId));
        try {
            // commitAllowingStateLoss lets the commit go through even after the activity state has
            // been saved, and an IllegalStateException from it is printed rather than thrown.
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the page from a loaded book. It reads both info and activity.bookInfo, so the field
     * must be set first; a null info returns before any view changes.
     */
    static void bindBookInfo(NewBookInfoActivity activity, BookInfo info) {
        if (info == null) {
            return;
        }
        // The download and TOC rows appear only for books that are neither epub nor picture
        // content, are not banned and report isAllowFree; otherwise both rows are hidden. Either
        // way they change only when downloadButton is bound.
        String contentType = info.getContentType();
        if (!"epub".equals(contentType) && !"picture".equals(contentType) && !activity.bookInfo.isBanned()
                && activity.bookInfo.isAllowFree()) {
            if (activity.downloadButton != null) {
                activity.downloadButton.setVisibility(0);
                activity.tocContainer.setVisibility(0);
            }
        } else if (activity.downloadButton != null) {
            activity.downloadButton.setVisibility(8);
            activity.tocContainer.setVisibility(8);
        }
        // A banned book, or one without isAllowFree, shows the banned notice with its own click
        // listener in place of the normal info block.
        if (!activity.bookInfo.isBanned() && activity.bookInfo.isAllowFree()) {
            activity.bannedText.setVisibility(8);
            activity.noBannedContainer.setVisibility(0);
        } else {
            activity.bannedText.setVisibility(0);
            activity.noBannedContainer.setVisibility(8);
            activity.bannedText.setOnClickListener(new BannedClickListener(activity));
        }
        // Fades the main shade with the new_book_info_back animation and starts loading the full
        // cover through Universal Image Loader, with CoverImageLoadingListener as the receiver.
        AlphaAnimation animation = (AlphaAnimation) AnimationUtils.loadAnimation(activity,
                R.anim.new_book_info_back);
        activity.mainShade.startAnimation(animation);
        ImageLoader.getInstance().loadImage(activity.bookInfo.getFullCover(), new CoverImageLoadingListener(activity));
        if ("picture".equals(activity.bookInfo.getContentType())) {
            activity.manhuaTagIcon.setVisibility(0);
        } else {
            activity.manhuaTagIcon.setVisibility(8);
        }
        activity.bookTitle.setText(info.getTitle());
        activity.bookAuthor.setText(info.getAuthor());
        // The category falls back from majorCateV2 to cat, and to an underscore when both are
        // empty.
        String category = !TextUtils.isEmpty(info.getMajorCateV2()) ? info.getMajorCateV2()
                : !TextUtils.isEmpty(info.getCat()) ? info.getCat() : "_";
        activity.bookType.setText(category);
        // A positive word count is shown as a formatted count unless the book is epub, in which
        // case the line is hidden. With no word count, picture books show their chapter count; for
        // example, 120 chapters gives 120 话. Every other book hides the line.
        int wordCount = info.getWordCount();
        String bookContentType = info.getContentType();
        int chaptersCount = info.getChaptersCount();
        if (wordCount > 0) {
            if (TextUtils.isEmpty(bookContentType) || !"epub".equals(bookContentType)) {
                activity.bookNum.setVisibility(0);
                activity.bookNum.setText(String.format("%s字", AdvertHelper.formatWordCount(wordCount)));
            } else {
                activity.bookNum.setVisibility(8);
            }
        } else if (bookContentType != null && "picture".equals(bookContentType)) {
            // 漫画显示话数
            activity.bookNum.setVisibility(0);
            activity.bookNum.setText(chaptersCount + " 话");
        } else {
            activity.bookNum.setVisibility(8);
        }
        // A rating counts only when isIsEffect is true. The score text is then shown and the star
        // bar gets the score divided by 2, so a score of 8.6 sets 4.3. Otherwise the score is
        // hidden, the stars are set to 0 and the count text says too few ratings.
        RatingBean rating = info.getRating();
        if (rating != null && rating.isIsEffect()) {
            activity.bookScore.setVisibility(0);
            activity.bookScore.setText(AccountUtils.formatScore(rating.getScore()));
            activity.bookStar.setIntegerMark(false);
            activity.bookStar.setStarMark(rating.getScore() / 2.0F);
            activity.commentCount.setText(AdvertHelper.formatCount(rating.getCount()) + "人评分");
        } else {
            activity.bookScore.setVisibility(8);
            activity.bookStar.setIntegerMark(false);
            activity.bookStar.setStarMark(0.0F);
            activity.commentCount.setText("评分人数不足");
        }
        // A retention ratio of exactly 0 is shown as --. Any other value is printed with a percent
        // sign, so 45.5 gives 45.5%.
        if (info.getRetentionRatio() != 0.0F) {
            activity.remainText.setText(info.getRetentionRatio() + "%");
        } else {
            activity.remainText.setText("--");
        }
        activity.followText.setText(AdvertHelper.formatCount(info.getLatelyFollower()));
        activity.addTags(info.getTags());
        String longIntro = info.getLongIntro();
        // The intro text is set first and the expand handling is posted to the view's queue, so it
        // runs after this method returns, with the text already in place. An empty intro shows 暂无
        // with no expand handling.
        if (!TextUtils.isEmpty(longIntro)) {
            activity.shortIntroText.setText(longIntro);
            activity.shortIntroText.post(new ExpandableTextRunnable(activity));
        } else {
            activity.shortIntroText.setText("暂无");
        }
        // The ad slot is filled from the reader SDK's data provider, with 78 converted by
        // AdvertHelper.toPixels as the argument. The slot is hidden when there is no provider or
        // the provider returns no view.
        LinearLayout adLayout = (LinearLayout) activity.findViewById(R.id.new_book_info_ad);
        ZSReaderSDK.DataProviderListener dataProviderListener = ZSReaderSDK.instance().getDataProviderListener();
        if (dataProviderListener != null) {
            View adView = dataProviderListener.AdViewOnBookDetailPage(AdvertHelper.toPixels(78.0F));
            if (adView != null && adLayout != null) {
                adLayout.addView(adView);
                adLayout.setVisibility(0);
            } else {
                adLayout.setVisibility(8);
            }
        } else {
            adLayout.setVisibility(8);
        }
        // Starts the post-count request with a PostCountCallback, then redraws the shelf button.
        PostCountFetcher.getInstance().fetchPostCount(activity, activity.bookId, new PostCountCallback(activity));
        activity.refreshAddButton();
    }

    /**
     * Turns priceDoc into one of the seven applyPriceState cases and does nothing until both the
     * price and the book are loaded. Flags are only ever set here, never cleared, so priceStatus
     * keeps the results of earlier calls.
     */
    static void updatePriceState(NewBookInfoActivity activity) {
        if (activity.priceDoc == null || activity.bookInfo == null) {
            return;
        }
        UserStatusFlags flags = activity.priceStatus;
        BookPriceInfo.DocBean doc = activity.priceDoc;
        int originalPrice = doc.getOriginalPrice();
        float realPrice = doc.getRealPrice();
        BookPriceInfo.DocBean.DiscountBean discount = doc.getDiscount();
        // An original price of 0 marks the book free; otherwise a real price of 0 marks it limited
        // free. A discount counts only when it has time left and is enabled: a discount value of 0
        // also means limited free, and any other value means a discount.
        if (originalPrice == 0) {
            flags.isFree = true;
        } else if (realPrice == 0.0F) {
            flags.isLimitFree = true;
        }
        if (discount != null && discount.getTimeRemaining() > 0L && discount.isPriceDiscountEnabled()) {
            if (discount.getPriceDiscount() == 0.0F) {
                flags.isLimitFree = true;
            } else {
                flags.isDiscount = true;
            }
        }
        // Free wins over discount, and discount wins over limited free. For example, an original
        // price of 500 with a real price of 0 and no discount sets isLimitFree, which gives state
        // 4 for a monthly book and state 1 otherwise. An original price of 500 with a real price
        // of 400 and an enabled discount of 8 with time left sets isDiscount, which gives state 5
        // when monthly reading is allowed.
        int state;
        if (activity.priceStatus.isFree) {
            state = 0;
        } else if (activity.priceStatus.isDiscount) {
            state = activity.bookInfo.isAllowMonthly() ? 5 : 2;
        } else if (activity.priceStatus.isLimitFree) {
            // Limited free without monthly reading applies state 1 and returns at once, skipping
            // the shared call below.
            if (!activity.bookInfo.isAllowMonthly()) {
                activity.applyPriceState(1);
                return;
            }
            state = 4;
        } else {
            state = activity.bookInfo.isAllowMonthly() ? 6 : 3;
        }
        activity.applyPriceState(state);
    }

    /**
     * Shows the editors text and, 100 ms later, posts TitleGravityRunnable through the same text
     * view.
     */
    static void showEditors(NewBookInfoActivity activity, String editors) {
        activity.editorsText.setVisibility(0);
        activity.editorsText.setText(editors);
        activity.editorsText.postDelayed(new TitleGravityRunnable(activity), 100L);
    }

    /**
     * Undoes the disabling done in onCreate, so taps on the TOC row start reaching onClick.
     */
    static void enableToc(NewBookInfoActivity activity) {
        activity.tocContainer.setEnabled(true);
        activity.tocContainer.setClickable(true);
    }

    /**
     * Needs activity.bookInfo to be loaded. For a serial book with a null date, the row keeps what
     * it showed before. The window starts at now minus 86400000 ms, which is 24 × 60 × 60 × 1000.
     * Finished books show 已完结 in gray and the total as 共N章, for example 共350章.
     */
    static void updateTocInfo(NewBookInfoActivity activity, Date date, String chapterTitle) {
        if (activity.bookInfo.getIsSerial()) {
            if (date != null) {
                Date now = new Date();
                int colorId;
                // 最近 24 小时内更新的用红色显示
                if (DateUtil.isBetween(date, new Date(now.getTime() - 86400000L), now)) {
                    colorId = R.color.text_red_EE;
                } else {
                    colorId = R.color.text_gray_9B;
                }
                activity.tocUpdateTime.setTextColor(activity.getResources().getColor(colorId));
                activity.tocUpdateTime.setText(DateUtil.formatUpdateTime(date));
                activity.tocChapterTitle.setText(chapterTitle);
            }
        } else {
            activity.tocUpdateTime.setTextColor(activity.getResources().getColor(R.color.text_gray_9B));
            activity.tocUpdateTime.setText("已完结");
            activity.tocChapterTitle.setText("共" + activity.bookInfo.getChaptersCount() + "章");
        }
    }

    static void setTocChapterTitle(NewBookInfoActivity activity, String chapterTitle) {
        activity.tocChapterTitle.setText(chapterTitle);
    }

    /**
     * Sets the share-book panel up once. It needs the config, the loaded cover and
     * isShareBookActive returning true, and it acts only while the panel is not yet visible, so
     * calls made after the panel is shown change nothing. When the conditions fail, the panel is
     * hidden.
     */
    static void showShareBook(NewBookInfoActivity activity) {
        activity.shareBookView = activity.findViewById(R.id.sharebook_bookInfo);
        if (activity.shareBookConfig != null && activity.shareBookCover != null
                && AdvertHelper.isShareBookActive(activity.shareBookConfig)) {
            if (activity.shareBookView != null && activity.shareBookView.getVisibility() != 0) {
                try {
                    activity.shareBookView.setVisibility(0);
                    if (activity.shareBookView != null && activity.shareBookConfig != null) {
                        if (activity.shareBookCover == null) {
                            return;
                        }
                        ShareBookActivityConfig.ConfigBean.BookInfoBean shareInfo = activity.shareBookConfig.getBookInfo();
                        // Both buttons use the config's back color with corners of 20dp converted
                        // to pixels. The follow button gets a 2px outline and bold text in that
                        // color, and the read button gets a filled shape and the config's font
                        // color.
                        int backColor = AdvertHelper.parseColor(shareInfo.getBackColor());
                        int cornerRadius = AdvertHelper.dpToPx(activity, 20.0F);
                        View actionBar = activity.shareBookView.findViewById(R.id.ll_sharebook_action_bar);
                        Button followButton = null;
                        Button readButton;
                        if (actionBar != null) {
                            actionBar.setVisibility(0);
                            followButton = (Button) actionBar.findViewById(R.id.sharebook_update);
                            readButton = (Button) actionBar.findViewById(R.id.sharebook_read);
                        } else {
                            readButton = null;
                        }
                        if (followButton != null) {
                            PaintDrawable strokeDrawable = new PaintDrawable(backColor);
                            strokeDrawable.getPaint().setStyle(Paint.Style.STROKE);
                            strokeDrawable.getPaint().setStrokeWidth(2.0F);
                            strokeDrawable.getPaint().setAntiAlias(true);
                            strokeDrawable.setCornerRadius(cornerRadius);
                            followButton.setBackground(strokeDrawable);
                            followButton.setTypeface(Typeface.DEFAULT_BOLD);
                            followButton.setTextColor(backColor);
                            followButton.setOnClickListener(new UpdateToggleClickListener(activity, followButton));
                            if (activity.bookshelfHelper != null) {
                                // The label follows the shelf state only when the view is set up.
                                // UpdateToggleClickListener gets the button so it can update
                                // the label later.
                                followButton.setText(activity.bookshelfHelper.isOnShelf() ? "— 不追了"
                                        : "＋ 追更新");
                            }
                        }
                        if (readButton != null) {
                            readButton.setTextColor(AdvertHelper.parseColor(shareInfo.getFontColor()));
                            readButton.setTypeface(Typeface.DEFAULT_BOLD);
                            PaintDrawable fillDrawable = new PaintDrawable(backColor);
                            fillDrawable.getPaint().setStyle(Paint.Style.FILL);
                            fillDrawable.getPaint().setAntiAlias(true);
                            fillDrawable.setCornerRadius(cornerRadius);
                            readButton.setBackground(fillDrawable);
                            readButton.setOnClickListener(new ShareBookReadClickListener(activity));
                        }
                        // The intro image shows the loaded share cover and sends its taps to
                        // AdvertClickListener.
                        SmartImageView introImage = (SmartImageView) activity.shareBookView.findViewById(R.id.iv_sharebook_intro);
                        if (introImage != null) {
                            introImage.setImageBitmap(activity.shareBookCover);
                            introImage.setOnClickListener(new AdvertClickListener(activity));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AdvertHelper.setVisibility(activity.shareBookView, 8);
        }
    }

    @Subscribe
    public void onHideAdEvent(TimestampEvent event) {

    }


    @Subscribe
    public void onShowThirdAd(AdvertClickEvent event) {

    }

    /**
     * Listener type stored by addCallback; its single method takes no arguments.
     */
    public static interface OnCompleteListener {
        void onComplete();
    }
}
