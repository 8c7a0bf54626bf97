/*
 * Hosts the page shown after a book ends: a head section with the book's state and an
 * update-subscription toggle, a banner ad area, and a recommendation fragment keyed by the book
 * id. initViews reads the book id, commits the fragment, asks the presenter for book info and, for
 * logged-in users with the tail-ad switch on and no active monthly account, for banner ads. The
 * presenter answers through onBookStateChanged and showMenuAds. An Otto subscriber binds
 * tail-source adverts into the banner under the same gates as the banner load.
 */
package com.sollalix.zhuishushenqi.ui.endpage.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.base.ToolBarHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSubRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookSubRecord;
import com.android.zhuishushenqi.widget.ZSToolBar;
import com.githang.statusbar.StatusBarCompat;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.IntentBuilder;
import com.sollalix.zhuishushenqi.event.AdvertClickEvent;
import com.sollalix.zhuishushenqi.model.MenuAd;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.ui.endpage.presenter.BannerPresenter;
import com.sollalix.zhuishushenqi.ui.endpage.fragment.ReaderEndPageRecommendFragment;
import com.sollalix.zhuishushenqi.ui.endpage.view.ReaderEndPageView;
import com.sollalix.zhuishushenqi.ui.endpage.widget.EndPageMenuPopup;
import com.sollalix.zhuishushenqi.ui.endpage.widget.ReaderEndPageBannerAdsLayout;
import com.sollalix.zhuishushenqi.ui.endpage.widget.ReaderEndPageHeadLayout;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.MenuAdManager;
import com.sollalix.zhuishushenqi.util.adutil.AdLoader;
import com.android.zhuishushenqi.module.advert.AdvertUtils;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ReaderEndPageActivity extends BaseActivity<BannerPresenter> implements View.OnClickListener, ReaderEndPageView, ReaderEndPageHeadLayout.OnChildClickListener {
    /**
     * Static, so the one-second debounce in start applies across all launches and instances. It
     * starts at 0, so the first call always launches.
     */
    private static long lastClickTime;
    @Inject
    BookReadRecordHelper readRecordHelper;
    private ReaderEndPageRecommendFragment recommendFragment;
    @Inject
    BookSubRecordHelper subRecordHelper;
    private String updateText;
    private String bookId;
    private ReaderEndPageBannerAdsLayout bannerAdsLayout;
    private ReaderEndPageHeadLayout headLayout;
    private EndPageMenuPopup popupMenu;
    private ZSToolBar toolBar;
    /**
     * Package-private so MenuDismissListener can restore the icon when the popup closes.
     */
    ImageView menuIcon;


    /**
     * Drops a launch that comes less than 1000 ms after the last accepted one: calls at 5000 and
     * 5600 ms start one page, while a call at 6000 ms is accepted because the gap is not under
     * 1000.
     */
    public static void start(Context context, String bookId) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 1000) {
        } else {
            lastClickTime = currentTime;
            context.startActivity(new IntentBuilder().setTarget(context, ReaderEndPageActivity.class).putString("extra_book_id", bookId).build());
        }
    }

    @Override
    protected final void injectComponent() {
        getComponent().inject(this);
    }

    @Override
    protected final void initToolBar(ToolBarHelper toolHelper) {
        this.toolBar = toolHelper.setTitleWithStyle("", "", -1, R.drawable.ic_end_page_actionbar_menu);
        this.menuIcon = (ImageView) this.toolBar.findViewById(R.id.iv_right);
        // The icon gets 12 dp of padding left and right and 16 dp top and bottom, each converted
        // to pixels.
        int paddingHorizontal = AccountUtils.dpToPx(ZSReaderSDK.getInstance(), 12.0f);
        int paddingVertical = AccountUtils.dpToPx(ZSReaderSDK.getInstance(), 16.0f);
        this.menuIcon.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        this.toolBar.setToolBarClickListener(this);
        this.menuIcon.setOnClickListener(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_reader_end_page;
    }

    @Override
    protected final void initViews() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        if (getIntent() != null) {
            this.bookId = getIntent().getStringExtra("extra_book_id");
        }
        this.headLayout = (ReaderEndPageHeadLayout) findViewById(R.id.reader_end_page_head_view);
        this.bannerAdsLayout = (ReaderEndPageBannerAdsLayout) findViewById(R.id.reader_end_page_banner_ads);
        this.bannerAdsLayout.setBookId(this.bookId);
        this.headLayout.setOnChildClickListener(this);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        this.recommendFragment = ReaderEndPageRecommendFragment.newInstance(this.bookId);
        transaction.replace(R.id.fl_recommend_books, this.recommendFragment);
        try {
            // Commits even after the state has been saved; an IllegalStateException is printed and
            // setup goes on with the presenter calls below.
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        this.presenter.loadBookInfo(this.bookId);
        // Banner ads are requested only when the user is logged in, the "switch_ad_book_tail"
        // switch is on and the monthly account is not active; onShowThirdAd checks the same
        // conditions.
        boolean vipFlag = AccountUtils.isLoggedIn(this) && EventTracker.isSwitchOn(this, "switch_ad_book_tail");
        if (vipFlag) {
            ChapterManager.getInstance();
            if (!ChapterManager.isMonthlyAccountActive()) {
                this.presenter.loadBannerAds();
            }
        }
    }

    @Override
    public final void onBookStateChanged(boolean isFinished, String updateText) {
        this.headLayout.setBookState(isFinished);
        this.updateText = updateText;
        if (this.popupMenu != null) {
            this.popupMenu.setBookId(updateText);
        }
        BookReadRecord record = this.readRecordHelper.getOnShelf(this.bookId);
        boolean hasRecord = record != null;
        // The update notification is shown only for a book with a shelf record, that is finished,
        // and while a current user exists; otherwise hasRecord is forced to false.
        if (!(hasRecord && isFinished && AccountUtils.getCurrentUser() != null)) {
            hasRecord = false;
        }
        this.headLayout.setUpdateNotificationVisiable(hasRecord);
        if (hasRecord) {
            // The notification content reflects whether a subscription record already exists for
            // this book.
            this.headLayout.setUpdateNotificationContent(this.subRecordHelper.getBookId(this.bookId) != null);
        }
    }

    @Override
    public final void showMenuAds(List<MenuAd> menuAds) {
        // With a null or empty list nothing is bound; loading ads is started instead.
        if (menuAds == null || menuAds.size() == 0) {
            AdLoader.loadAds(ZSReaderSDK.getInstance());
            return;
        }
        MenuAdManager.getInstance().updateAdverts(menuAds);
        this.bannerAdsLayout.bindMenuAd();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.iv_right) {
            // The popup is built once. showMenu and the dismiss listener are set only on the first
            // open, and later opens reuse that popup.
            if (this.popupMenu == null) {
                this.popupMenu = new EndPageMenuPopup(this);
                this.popupMenu.showMenu(this.bookId, this.updateText);
                this.popupMenu.setOnDismissListener(new MenuDismissListener(this));
            }
            this.popupMenu.setAnimationStyle(R.style.home_menu_anim);
            // Shifts the drop-down right by the screen width minus a 134 dp margin. For example,
            // if the margin comes to 402 px on a 1080 px wide screen, the offset is 678 px.
            int menuMargin = AccountUtils.dpToPx(ZSReaderSDK.getInstance(), 134.0f);
            this.popupMenu.showAsDropDown(this.toolBar, AdvertUtils.getScreenWidth() - menuMargin, 0);
            // The close icon stays until the popup is dismissed, when MenuDismissListener puts the
            // menu icon back.
            this.menuIcon.setImageResource(R.drawable.ic_end_page_actionbar_menu_close);
        }
    }

    @Override
    public void onChildClick(View v) {
        int vId = v.getId();
        // Clicks on mark and discuss are ignored; only the update-notification view does anything.
        if (vId != R.id.ll_mark) {
            if (vId != R.id.ll_discuss) {
                if (vId == R.id.tv_update_notification) {
                    boolean subOrNot;
                    if (this.subRecordHelper.getBookId(this.bookId) != null) {
                        subOrNot = true;
                    } else {
                        subOrNot = false;
                    }
                    // Shows the new state at once; each branch below sets it again after changing
                    // the stored subscription.
                    this.headLayout.setUpdateNotificationContent(!subOrNot);
                    String str = this.bookId;
                    // param2 is "1" when subscribing and "0" when unsubscribing; param1 is the
                    // book id.
                    String str2 = !subOrNot ? "1" : "0";
                    HashMap<String, String> literal = new HashMap<String, String>();
                    literal.put("param1", str);
                    literal.put("param2", str2);
                    ZSReaderSDK.getInstance();
                    AccountUtils.trackEvent("33007", AccountUtils.getChannel(), null, literal);
                    if (subOrNot) {
                        // Unsubscribing removes the record and returns early, so no dialog
                        // appears.
                        this.subRecordHelper.delete(this.bookId);
                        this.headLayout.setUpdateNotificationContent(false);
                        return;
                    }
                    this.subRecordHelper.save(new BookSubRecord(null, this.bookId));
                    this.headLayout.setUpdateNotificationContent(true);
                    // A dialog appears only when subscribing.
                    AlertDialog updSubscDailog = DialogUtil.createNoticeDialog(this, "添加成功", "添加更新 第一时间获取书籍更新动态");
                    if (updSubscDailog != null) {
                        updSubscDailog.show();
                    }
                }
            }
        }
    }

    /**
     * Returns 0 until initViews has created the recommendation fragment.
     */
    public final int getRecommendCount() {
        if (this.recommendFragment == null) {
            return 0;
        }
        return this.recommendFragment.getRemaining();
    }

    @Subscribe
    public void onShowThirdAd(AdvertClickEvent event) {
        if (event != null && AccountUtils.isLoggedIn(this)) {
            ChapterManager.getInstance();
            if (!ChapterManager.isMonthlyAccountActive()) {
                if (EventTracker.isSwitchOn(this, "switch_ad_book_tail")) {
                    if (event.getSource().equals("tail")) {
                        this.bannerAdsLayout.bindAdvert(this, event.getAdvert());
                    }
                }
            }
        }
    }
}
