/*
 * Builds the page shown after the last chapter of a book, with a rating bar, a paged carousel of
 * related books, an optional tail ad, an update-notification toggle and an overflow menu for
 * discussion, returning to the shelf and sharing. onCreate reads the book id and cartoon flag from
 * the intent, registers on the Otto bus and sets itself as the BookActionManager listener. Only
 * then, and only when the id is non-null, does it start the fetches whose callbacks
 * (onBookInfoLoaded, onRated, onMenuAdsLoaded, onRelateBooksLoaded) fill in the views. Bus events
 * can then show the tail ad or reload the rating. The static access methods let the listener
 * classes reach private state and helpers.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSubRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.githang.statusbar.StatusBarCompat;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.event.AdvertClickEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.exception.UnImplementException;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.model.AppItem;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookRankDetail;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.RelateBookRoot;
import com.sollalix.zhuishushenqi.reader.RelateBookLoader;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.AppDownloader;
import com.sollalix.zhuishushenqi.util.BookActionManager;
import com.sollalix.zhuishushenqi.util.BookCommendAdapter;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.ExposureTracker;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;
import com.sollalix.zhuishushenqi.util.ShareHelper;
import com.sollalix.zhuishushenqi.util.adutil.AdLoader;
import com.sollalix.zhuishushenqi.util.adutil.BaseAdvert;
import com.sollalix.zhuishushenqi.view.StarBar;
import com.sollalix.zhuishushenqi.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.me.lewisdeane.ldialogs.LDialogBuilder;

public class ReaderSlideEndPageActivity extends BaseActivity implements View.OnClickListener, RelateBookLoader.RelateBookListener, BookActionManager.ActionListener
{
  /**
   * Created once, on the first call to access$4500, and reused after that; onDestroy dismisses it
   * and clears it.
   */
  PopupWindow popupWindow;
  CustomViewPager viewPager;
  BookCommendAdapter commendAdapter;
  private boolean cartoonFlag;
  private BookInfo bookInfo;
  private StarBar starBar;
  private TextView starText;
  /**
   * Assigned in onCreate before setNotificationState first runs; until then it is null and
   * setNotificationState would throw.
   */
  private TextView updateNotificationView = null;
  /**
   * Set by onShowThirdAd and later read by access$4600 to title the download dialog, so that
   * dialog depends on a tail ad having been shown.
   */
  protected BaseAdvert baseAdvert;
  /**
   * Holds one bean per related book in carousel order, so a pager position is used directly as an
   * index by recordExposure.
   */
  private List<BookExposureBean> exposureBeans = new ArrayList();
  private View.OnClickListener adClickListener = new AdClickListener(this);
  /**
   * Comes from the "book_id" extra and may be null, in which case onCreate loads no book data,
   * comments, ads or related books.
   */
  String bookId;
  Activity activity;

  /**
   * Bus subscriber that shows the tail ad. It returns early and leaves the ad view as it was if
   * the event is null, ads are disabled for this account, the "switch_ad_book_tail" switch is off,
   * the source is not "tail", a monthly account is active or the layout has no ad view.
   */
  @Subscribe
  public void onShowThirdAd(AdvertClickEvent paramAdvertClickEvent)
  {
    if ((paramAdvertClickEvent == null) || (!AccountUtils.isAdEnabled(this)) || (!EventTracker.isSwitchOpen(this, "switch_ad_book_tail")) || (!paramAdvertClickEvent.getSource().equals("tail"))) {
      return;
    }
    ChapterManager.getInstance();
    if (ChapterManager.isMonthlyAccountActive()) {
      return;
    }
    View localView1 = findViewById(R.id.slm_reader_layout_ad);
    if (localView1 == null) {
      return;
    }
    Advert localAdvert = paramAdvertClickEvent.getAdvert();
    // Only a BaseAdvert can be rendered; any other advert, or none, hides the ad view (8 is
    // View.GONE).
    if ((localAdvert != null) && ((localAdvert instanceof BaseAdvert)))
    {
      this.baseAdvert = ((BaseAdvert)localAdvert);
      // 0 is View.VISIBLE; the whole ad and its download button share one click listener.
      localView1.setVisibility(0);
      localView1.setOnClickListener(this.adClickListener);
      localView1.findViewById(R.id.download).setOnClickListener(this.adClickListener);
      BaseAdvert localBaseAdvert = this.baseAdvert;
      if (localBaseAdvert != null)
      {
        // The advert is tagged with its placement before its impression is recorded, and only then
        // are the icon, title and description filled in.
        localBaseAdvert.setPosition("page_tail");
        localBaseAdvert.recordShow(this);
        SmartImageView localSmartImageView = (SmartImageView) findViewById(R.id.slm_reader_app_icon);
        TextView localTextView1 = (TextView) findViewById(R.id.slm_reader_app_title);
        TextView localTextView2 = (TextView) findViewById(R.id.slm_reader_app_desc);
        localSmartImageView.setDrawingCacheEnabled(true);
        localSmartImageView.setImageUrl(localBaseAdvert.getImg());
        TextView localTextView3 = (TextView) findViewById(R.id.download);
        // The button reads as install for an APK advert and as view for anything else.
        String str1 = localBaseAdvert.isApk() ? "安装" : "查看";
        localTextView3.setText(str1);
        localTextView1.setText(localBaseAdvert.getTitle());
        String str2 = localBaseAdvert.getDesc();
        localTextView2.setText(str2);
        return;
      }
    }
    else
    {
      localView1.setVisibility(8);
    }
  }

  /**
   * Swaps icon, label and click handler together, so the handler always matches the shown state:
   * true installs ToggleClickListener, false installs AddUpdateClickListener.
   */
  private void setNotificationState(boolean paramBoolean)
  {
    // setCompoundDrawables draws a drawable within its current bounds, so each icon gets bounds
    // equal to its minimum size; a drawable with empty bounds would draw nothing.
    Drawable localDrawable1 = getResources().getDrawable(R.drawable.icon_tongzhi);
    localDrawable1.setBounds(0, 0, localDrawable1.getMinimumWidth(), localDrawable1.getMinimumHeight());
    Drawable localDrawable2 = getResources().getDrawable(R.drawable.icon_tongzhi_gray);
    localDrawable2.setBounds(0, 0, localDrawable2.getMinimumWidth(), localDrawable2.getMinimumHeight());
    if (paramBoolean)
    {
      this.updateNotificationView.setCompoundDrawables(null, localDrawable1, null, null);
      this.updateNotificationView.setText("已开启更新通知");
      this.updateNotificationView.setOnClickListener(new ToggleClickListener(this, paramBoolean));
    }
    else
    {
      this.updateNotificationView.setCompoundDrawables(null, localDrawable2, null, null);
      this.updateNotificationView.setText("更新通知我");
      this.updateNotificationView.setOnClickListener(new AddUpdateClickListener(this, paramBoolean));
    }
  }

  /**
   * Bus subscriber that reloads the comment and rating through BookActionManager, under the same
   * logged-in and account check that onCreate uses.
   */
  @Subscribe
  public void onPostSortSucess(AdvertHelper paramAdvertHelper)
  {
    if ((AccountUtils.isLoggedIn()) && (AccountUtils.getAccount() != null)) {
      BookActionManager.getInstance().loadComment(this.bookId);
    }
  }

  /**
   * Builds the message from the app name, the second argument and a Wi-Fi hint, so a name "X" and
   * size "5M" give "是否下载X(5M，" followed by the hint. The positive button passes the name and the
   * third argument to AppDownloadConfirmListener.
   */
  private void showDownloadDialog(String paramString1, String paramString2, String paramString3)
  {
    String str1 = AdvertHelper.isWifiConnected(this) ? " 哇，你正处在Wi-Fi网络下，下载无需流量：）" : "(建议使用WIFI下载)？";
    String str2 = "是否下载" + paramString1 + "(" + paramString2 + "，" + str1;
    new LDialogBuilder(this).setTitle(R.string.download).setMessage(str2).setPositiveButton(R.string.download, new AppDownloadConfirmListener(this, paramString1, paramString3)).setNegativeButton("取消", null).show();
  }

  /**
   * A book that has an update time and is not serial counts as finished. Its page swaps the
   * "updating" text for an end-of-book text (the cartoon variant when cartoonFlag is set) and
   * hides the update-notification toggle.
   */
  @Override
  public final void onBookInfoLoaded(BookInfo paramBookInfo)
  {
    this.bookInfo = paramBookInfo;
    if ((this.bookInfo != null) && (this.bookInfo.getUpdated() != null) && (!this.bookInfo.getIsSerial()))
    {
      findViewById(R.id.chapter_update_iv).setVisibility(8);
      int i = R.string.end_chapter_end;
      if (this.cartoonFlag) {
        i = R.string.end_chapter_end_cartoon;
      }
      TextView localTextView = (TextView) findViewById(R.id.chapter_update_tv);
      Resources localResources = getResources();
      String str = localResources.getString(i);
      localTextView.setText(str);
    }
    if ((this.bookInfo != null) && (this.bookInfo.getUpdated() != null) && (!this.bookInfo.getIsSerial())) {
      this.updateNotificationView.setVisibility(8);
    }
  }

  @Override
  public final void onMenuAdsLoaded()
  {
    // Fired once BookActionManager has loaded the menu ads; onCreate only requests them for
    // non-cartoon books with ads allowed.
    AdLoader.loadAds(ZSReaderSDK.getInstance());
  }

  @Override
  public final void onRated(int paramInt, String paramString)
  {
    // The rating views are looked up in onCreate, so they are only null if this callback comes
    // before that.
    if (this.starBar != null)
    {
      this.starBar.setIntegerMark(true);
      this.starBar.setStarMark(paramInt);
    }
    if (this.starText != null) {
      this.starText.setText(paramString);
    }
  }

  @Override
  public final void onRelateBooksLoaded(RelateBookRoot paramRelateBookRoot, String[] paramArrayOfString)
  {
    try
    {
      // A null or failed result leaves the pager without an adapter. Any exception while building
      // the list is printed and swallowed.
      if ((paramRelateBookRoot != null) && (paramRelateBookRoot.isOk()))
      {
        ArrayList localArrayList = new ArrayList();
        List localList = paramRelateBookRoot.getBooks();
        int i = localList.size();
        for (int j = 0; j < i; j++)
        {
          BookSummary localBookSummary = (BookSummary) localList.get(j);
          BookRankDetail localBookRankDetail = toRankDetail(localBookSummary);
          localArrayList.add(localBookRankDetail);
          // The rank is j + 1, so three books get ranks 1, 2 and 3 at list indices 0, 1 and 2,
          // which line up with pager positions.
          BookExposureBean localBookExposureBean = new BookExposureBean("1006", "1001", localBookSummary.getId(), localBookSummary.getTitle(), "", "0", j + 1);
          this.exposureBeans.add(localBookExposureBean);
        }
        this.commendAdapter = new BookCommendAdapter(this, localArrayList);
        this.viewPager.setAdapter(this.commendAdapter);
        // The page-change listener does not report the page shown first, so position 0 is recorded
        // here by hand.
        recordExposure(0);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * Copies the summary fields into a rank-detail object for the carousel adapter, with the
   * retention ratio turned into a String through String.valueOf. If any step throws, the error is
   * printed and null is returned.
   */
  private static BookRankDetail toRankDetail(BookSummary paramBookSummary)
  {
    try
    {
      BookRankDetail localBookRankDetail = new BookRankDetail();
      String str1 = paramBookSummary.getId();
      localBookRankDetail.set_id(str1);
      String str2 = paramBookSummary.getAuthor();
      localBookRankDetail.setAuthor(str2);
      String str3 = paramBookSummary.getCover();
      localBookRankDetail.setCover(str3);
      localBookRankDetail.setLatelyFollower(paramBookSummary.getLatelyFollower());
      String str5 = String.valueOf(paramBookSummary.getRetentionRatio());
      localBookRankDetail.setRetentionRatio(str5);
      String str6 = paramBookSummary.getShortIntro();
      localBookRankDetail.setShortIntro(str6);
      String str7 = paramBookSummary.getTitle();
      localBookRankDetail.setTitle(str7);
      String str8 = paramBookSummary.getCat();
      localBookRankDetail.setCat(str8);
      return localBookRankDetail;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }

  @Override
  public void onClick(View paramView)
  {
    // Every branch is keyed on the clicked view's id, and any exception is printed instead of
    // being passed on to the framework.
    try
    {
      int i = paramView.getId();
      // the rating area needs no handling of its own
      if (i != R.id.short_click_ll)
      {
        if (i == R.id.find_more_tv)
        {
          // Opens the related-book list for the current book, titled with the fixed heading.
          startActivity(RelateBookListActivity.createIntent(this, null, "你可能感兴趣", this.bookId));
          return;
        }
        if ((i == R.id.download) || (i == R.id.slm_reader_layout_ad))
        {
          // The ad click takes one of three paths: an inside link when the link string is
          // non-empty, a direct download when "control_ad_switch" is off and Wi-Fi is connected,
          // or else a confirmation dialog.
          if (!AdvertHelper.isEmpty((String) null))
          {
            try
            {
              startActivity(new InsideLinkIntent((Context) this, (String) null));
              return;
            }
            catch (UnImplementException localUnImplementException)
            {
              localUnImplementException.printStackTrace();
              return;
            }
          }
          if ((!EventTracker.getSwitchValue(ZSReaderSDK.getInstance(), "control_ad_switch")) && (AdvertHelper.isWifiConnected(this)))
          {
            AppItem localAppItem = new AppItem();
            localAppItem.setName(null);
            localAppItem.setDownload_link(null);
            new AppDownloader(this, localAppItem).download();
            EventTracker.trackAdDownload(this, null);
            return;
          }
          showDownloadDialog(null, null, null);
          return;
        }
        if (i == R.id.cartoon_discuss)
        {
          if (this.bookInfo != null)
          {
            return;
          }
        }
        else if (i == R.id.cartoon_to_shelf)
        {
          // Going back to the shelf finishes every activity above HomeActivity instead of starting
          // a new one.
          ActivityStackManager.getInstance().finishActivitiesUntil(HomeActivity.class);
          return;
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_reader_end_page_slide);
    StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF));
    // Registration must come before the fetches below, so that bus events caused by them reach
    // this activity.
    EventBusHolder.getBus().register(this);
    this.activity = this;

    Intent localIntent = getIntent();
    this.bookId = localIntent.getStringExtra("book_id");
    this.cartoonFlag = localIntent.getBooleanExtra("cartoon_flag", false);
    // The listener is set before fetchBookInfo and loadComment are called, so their callbacks come
    // back to this instance.
    BookActionManager.getInstance().setListener(this);
    this.viewPager = ((CustomViewPager) findViewById(R.id.viewPager));
    // A third of the screen width is split into equal side margins so the neighbouring pages show
    // at the edges; on a 1080 by 1920 screen, m is 360, each margin is 180 and the maximum height
    // is 960.
    int m = getResources().getDisplayMetrics().widthPixels / 3;
    int n = getResources().getDisplayMetrics().heightPixels;
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) this.viewPager.getLayoutParams();
    localLayoutParams.leftMargin = (m / 2);
    localLayoutParams.rightMargin = (m / 2);
    this.viewPager.setMaxHeight(n / 2);
    this.viewPager.setLayoutParams(localLayoutParams);
    // Keeps up to three pages on each side of the current one built, so the visible neighbours are
    // not destroyed while swiping.
    this.viewPager.setOffscreenPageLimit(3);
    this.viewPager.setPageMargin(25);
    this.viewPager.setOnPageChangeListener(new SlideEndPageChangeListener(this));
    ((ViewGroup) this.viewPager.getParent()).setOnTouchListener(new SlideTouchListener(this));
    // The ad layout starts hidden (8 is View.GONE) and only onShowThirdAd can make it visible.
    findViewById(R.id.slm_reader_layout_ad).setVisibility(8);
    this.starText = ((TextView) findViewById(R.id.star_tv));
    this.starBar = ((StarBar) findViewById(R.id.star_bar));
    findViewById(R.id.short_click_ll).setOnClickListener(this);
    findViewById(R.id.find_more_tv).setOnClickListener(this);
    // Cartoons get the cartoon text, discussion and shelf buttons and a dark title, and their ad
    // area is hidden. Other books get a custom action bar instead.
    if (this.cartoonFlag)
    {
      int i1 = R.string.end_chapter_update_cartoon;
      ((TextView) findViewById(R.id.chapter_update_tv)).setText(getResources().getString(i1));
      findViewById(R.id.cartoon_layout).setVisibility(0);
      findViewById(R.id.ad_layout).setVisibility(8);
      findViewById(R.id.cartoon_discuss).setOnClickListener(this);
      findViewById(R.id.cartoon_to_shelf).setOnClickListener(this);
      setDarkTitle("");
    }
    else
    {
      int i2 = R.string.page_title;
      final int i3 = R.drawable.ic_action_overflow_red;
      // One callback object is shared by both action-bar listeners, the text and the overflow
      // icon.
      SlideEndPageCallback callback = new SlideEndPageCallback(this);
      configureActionBar();
      View localView1 = LayoutInflater.from(this).inflate(R.layout.ab_custom_text_icon_view, null);
      TextView localTextView1 = (TextView) localView1.findViewById(R.id.title);
      localTextView1.setText(i2);
      View localView2 = localView1.findViewById(R.id.left);
      BaseActivityLeftClick listener = new BaseActivityLeftClick(this);
      localView2.setOnClickListener(listener);
      TextView localTextView2 = (TextView) localView1.findViewById(R.id.actionbar_custom_right_text);
      ImageView localImageView = (ImageView) localView1.findViewById(R.id.actionbar_custom_right_icon);
      localTextView2.setText("");
      localImageView.setImageResource(i3);
      localTextView2.setOnClickListener(new FirstActionClickListener(this, callback));
      localImageView.setOnClickListener(new SecondActionClickListener(this, callback));
      getSupportActionBar().setCustomView(localView1);
    }
    findViewById(R.id.chapter_update_iv).setVisibility(8);
    this.updateNotificationView = ((TextView) findViewById(R.id.chapter_update_notification));
    // The toggle is shown only when the book is on the shelf, the SDK's current book is serial and
    // the user is logged in; onBookInfoLoaded may hide it again later.
    if ((BookReadRecordHelper.getInstance().getOnShelf(this.bookId) != null) && (ZSReaderSDK.instance().getBookInfo() != null) && (ZSReaderSDK.instance().getBookInfo().getIsSerial()) && (AccountUtils.isLoggedIn())) {
      this.updateNotificationView.setVisibility(0);
    } else {
      this.updateNotificationView.setVisibility(8);
    }
    // The first state is "subscribed" exactly when a subscription record exists for this book id.
    // This must run after the view is assigned above.
    setNotificationState(BookSubRecordHelper.getInstance().getBookId(this.bookId) != null);

    if (this.bookId != null)
    {
      BookActionManager.getInstance().fetchBookInfo(this.bookId);
      if ((AccountUtils.isLoggedIn()) && (AccountUtils.getAccount() != null)) {
        BookActionManager.getInstance().loadComment(this.bookId);
      }
      // Menu ads go through the same ad gates as onShowThirdAd, and never for cartoons.
      if ((!this.cartoonFlag) && (AccountUtils.isAdEnabled(this)) && (EventTracker.isSwitchOpen(this, "switch_ad_book_tail")))
      {
        ChapterManager.getInstance();
        if (!ChapterManager.isMonthlyAccountActive()) {
          BookActionManager.getInstance().loadMenuAds();
        }
      }
      new RelateBookLoader(this, this).load(this.bookId);
    }
  }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the popup before the window goes away keeps Android from reporting a leaked
        // window.
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }
        // Unregistering pairs with the registration in onCreate, so bus events stop reaching a
        // destroyed activity.
        EventBusHolder.getBus().unregister(this);
    }
  /**
   * Records the exposure bean at a pager position. A position past the list, such as 3 with three
   * beans, is ignored.
   */
  private void recordExposure(int paramInt)
  {
    if ((this.exposureBeans.size() > 0) && (paramInt < this.exposureBeans.size()))
    {
      BookExposureBean localBookExposureBean = this.exposureBeans.get(paramInt);
      ExposureTracker.getInstance().record(localBookExposureBean);
    }
  }

  /**
   * Static entry point that forwards a pager position to recordExposure.
   */
  static void access$3900(ReaderSlideEndPageActivity paramActivity, int paramInt)
  {
    paramActivity.recordExposure(paramInt);
  }

  /**
   * Static entry point that forwards to setNotificationState, which replaces the click listener to
   * match the new state.
   */
  static void access$4000(ReaderSlideEndPageActivity paramActivity, boolean paramBoolean)
  {
    paramActivity.setNotificationState(paramBoolean);
  }

  // returns the pager page lying under the touch point, or null
  static View access$4400(ReaderSlideEndPageActivity paramActivity, MotionEvent paramMotionEvent)
  {
    // Horizontal bounds come from each child's screen position and width, and vertical bounds from
    // the pager's top and bottom. All bounds are strict, and the first child in child order that
    // contains the point wins.
    int i = paramActivity.viewPager.getChildCount();
    int[] arrayOfInt = new int[2];
    for (int j = 0; j < i; j++)
    {
      View localView = paramActivity.viewPager.getChildAt(j);
      localView.getLocationOnScreen(arrayOfInt);
      int k = arrayOfInt[0];
      int m = paramActivity.viewPager.getTop();
      int n = arrayOfInt[0] + localView.getWidth();
      int i1 = paramActivity.viewPager.getBottom();
      float f1 = paramMotionEvent.getX();
      float f2 = paramMotionEvent.getY();
      if ((f1 > k) && (f1 < n) && (f2 > m) && (f2 < i1)) {
        return localView;
      }
    }
    return null;
  }

  /**
   * Builds the overflow popup on the first call only, at wrap-content size (-2) and focusable.
   * Each of its three entries gets its own listener.
   */
  static void access$4500(ReaderSlideEndPageActivity paramActivity)
  {
    if (paramActivity.popupWindow == null)
    {
      View localView1 = paramActivity.getLayoutInflater().inflate(R.layout.end_page_popupwindow, null);
      paramActivity.popupWindow = new PopupWindow(localView1, -2, -2, true);
      paramActivity.popupWindow.setTouchable(true);
      paramActivity.popupWindow.setOutsideTouchable(true);
      // A fully transparent background lets the popup use the background-based handling for
      // outside touches and keeps it visually frameless.
      paramActivity.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
      paramActivity.popupWindow.setOnDismissListener(new PopupDismissListener(paramActivity));
      localView1.findViewById(R.id.book_discuss_tv).setOnClickListener(new DismissPopupClickListener(paramActivity));
      localView1.findViewById(R.id.back_toshelf_tv).setOnClickListener(new HomeNavigateClickListener(paramActivity));
      localView1.findViewById(R.id.book_share_tv).setOnClickListener(new ShareClickListener(paramActivity));
    }
    // The popup is anchored under the right icon of the custom action bar, so this only works on
    // the non-cartoon layout, where that bar is built.
    View localView2 = paramActivity.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_custom_right_icon);
    paramActivity.popupWindow.setAnimationStyle(R.style.home_menu_anim);
    paramActivity.popupWindow.showAsDropDown(localView2);
    // dim the window behind the menu
    WindowManager.LayoutParams localLayoutParams = paramActivity.getWindow().getAttributes();
    // Lowers the window's alpha to 0.3 and sets flag 2, which is
    // WindowManager.LayoutParams.FLAG_DIM_BEHIND.
    localLayoutParams.alpha = 0.3F;
    paramActivity.getWindow().addFlags(2);
    paramActivity.getWindow().setAttributes(localLayoutParams);
  }

  static void access$4600(ReaderSlideEndPageActivity paramActivity, View paramView)
  {
    // Uses the activity field set in onCreate and the title of the last shown tail ad. Confirming
    // hands the clicked view to EndPageAdDownloadConfirmListener.
    new LDialogBuilder(paramActivity.activity).setTitle(R.string.download).setMessage("是否下载" + paramActivity.baseAdvert.getTitle() + "(建议使用WIFI下载)？").setCancelable(true).setPositiveButton("确认", new EndPageAdDownloadConfirmListener(paramActivity, paramView)).setNegativeButton("取消", new DismissDialogListener(paramActivity)).show();
  }

  static void access$4700(ReaderSlideEndPageActivity paramActivity, int paramInt)
  {
    // Title and cover start empty. They come from the local read record when there is one,
    // otherwise from the SDK's current book, but only if that book's id equals bookId.
    String str1 = "";
    String str2 = "";
    BookReadRecord localBookReadRecord = BookReadRecordHelper.getInstance().get(paramActivity.bookId);
    if (localBookReadRecord != null)
    {
      str1 = localBookReadRecord.getTitle();
      str2 = localBookReadRecord.getFullCover();
    }
    else
    {
      BookInfo localBookInfo = ZSReaderSDK.instance().getBookInfo();
      if ((localBookInfo != null) && (localBookInfo.getId() != null) && (localBookInfo.getId().equals(paramActivity.bookId)))
      {
        str1 = localBookInfo.getTitle();
        str2 = localBookInfo.getFullCover();
      }
    }
    // The share link is built from bookId, and the share type is passed both to ShareHelper and to
    // the result listener.
    ShareHelper.shareByType(paramActivity, str1, "这本书写的很好，你怎么看？", "http://m.reader.example/books/" + paramActivity.bookId + "?shareFrom=app", str2, paramInt, new ShareActionListener(paramActivity, paramInt));
  }
}
