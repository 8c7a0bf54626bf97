/*
 * Runs the shelf tab of the home screen. Shelf rows come from ShelfListManager and are reloaded
 * into HomeShelfAdapter after every bus event, sync or edit. A row's type decides what a tap opens
 * and which long-press menu appears, and the static helpers carry out the menu's choices (pin,
 * delete, nurture, cache, ad handling) and then reload. The batchMode flag blocks single-item taps
 * and menus while rows are being picked. On resume, the visible tab also shows the userShelf float
 * layer and, for eligible users, the voucher notice or offer; claiming it goes through
 * claimVoucher and then onVoucherClaimed.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.zhuishushenqi.model.db.dbhelper.BookDlRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookFileHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.adapter.HomeShelfAdapter;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.event.AccountLoginEvent;
import com.sollalix.zhuishushenqi.event.BookReadRecordEvent;
import com.sollalix.zhuishushenqi.event.BookShelfRefreshEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.IndexEvent;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.BookShelf;
import com.sollalix.zhuishushenqi.model.PayVoucherRecord;
import com.sollalix.zhuishushenqi.model.floatlayer.FloatLayerBean;
import com.sollalix.zhuishushenqi.model.sharebook.ShareBookDialogInfo;
import com.sollalix.zhuishushenqi.reader.ReaderLauncher;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReportDialog;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.ui.RemoveShelfDialog;
import com.sollalix.zhuishushenqi.ui.ShareRemoveAdActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerCondition;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerManager;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerView;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.sollalix.zhuishushenqi.util.BookShelfSync;
import com.sollalix.zhuishushenqi.reader.txtreader.image.GlideImageLoader;
import com.sollalix.zhuishushenqi.util.shelf.ShelfListManager;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The shelf tab: lists the shelf's books (with local txt files, nurture entries and ad slots), opens
 * a book in the reader, and from the long-press menu pins, deletes, moves to the nurture area,
 * caches a whole book or enters batch editing.
 */
public class HomeShelfFragment extends HomeFragment {

    /**
     * This is set in onAttach and is null before then; the static helpers reach the host through
     * it.
     */
    Activity activity;
    HomeShelfAdapter shelfAdapter;
    ShareBookDialogInfo shareBookDialogInfo;

    private PullToRefreshListView listView;
    private View batchBar;
    private View emptyView;
    private FloatLayerView floatLayerView;
    private ShelfListManager shelfListManager;
    /**
     * The handler's queue is cleared in onDestroy, so a posted load cannot run after the fragment
     * is gone.
     */
    private final Handler handler = new Handler();
    /**
     * While this is true, taps on rows open nothing and long presses show no menu.
     */
    private boolean batchMode;
    private boolean shareInfoLoading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment registers in onCreate and unregisters in onDestroy, so events also arrive
        // while no view exists. loadShelf and onLogin check for that case.
        EventBusHolder.getBus().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base fragment's view must be a ViewGroup, and the shelf layout is added inside it
        // rather than replacing it.
        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        View content = inflater.inflate(R.layout.fragment_home_shelf, root, false);
        root.addView(content);
        listView = (PullToRefreshListView) content.findViewById(R.id.shelf_list);
        batchBar = content.findViewById(R.id.shelf_batch_bar);
        emptyView = content.findViewById(R.id.shelf_empty);
        floatLayerView = (FloatLayerView) content.findViewById(R.id.shelf_float_layer);
        content.findViewById(R.id.shelf_header).setOnClickListener(new ShelfHeaderClickListener(this));
        content.findViewById(R.id.shelf_more).setOnClickListener(new ShelfMoreClickListener(this));
        content.findViewById(R.id.shelf_activity).setOnClickListener(new ShelfActivityClickListener(this));
        content.findViewById(R.id.shelf_login).setOnClickListener(new ShelfLoginClickListener(this));
        content.findViewById(R.id.shelf_new_user_benefit).setOnClickListener(new NewUserBenefitClickListener(this));
        content.findViewById(R.id.shelf_batch_select_all).setOnClickListener(new ShelfSelectAllClickListener(this));
        content.findViewById(R.id.shelf_batch_delete).setOnClickListener(new ShelfBatchDeleteClickListener(this));
        content.findViewById(R.id.shelf_batch_cancel).setOnClickListener(new ShelfBatchCancelClickListener(this));
        batchBar.setOnTouchListener(new ShelfTouchConsumer(this));

        shelfListManager = new ShelfListManager(activity);
        shelfAdapter = new HomeShelfAdapter(activity);
        listView.setAdapter(shelfAdapter);
        listView.setOnRefreshListener(new ShelfRefreshListener(this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onShelfItemClick(parent.getAdapter().getItem(position));
            }
        });
        listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getAdapter().getItem(position);
                // Returning false in batch mode, or on a row that is not a BookShelf, leaves the
                // long press unconsumed, so no menu opens.
                if (batchMode || !(item instanceof BookShelf)) {
                    return false;
                }
                showItemMenu((BookShelf) item, position);
                return true;
            }
        });
        updateLoginViews(content);
        // The load is posted rather than run now, so the first load happens after onCreateView has
        // returned its view.
        handler.post(new ShelfLoadRunnable(this));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The popups show only while this tab is the visible one; resuming a hidden tab shows
        // nothing.
        if (getUserVisibleHint()) {
            showShelfFloatLayer();
            // the old-user voucher notice, else the offer of a signed-in new user
            if (ZSReaderSDK.mNeedSendVoucher) {
                DialogUtil.showUpdateSendVoucherDialog(activity);
            } else if (AccountUtils.isLoggedIn() && NewUserUtil.isNewUser() && !AccountUtils.hasReceivedVoucher(activity)
                    && !DialogUtil.voucherOfferClosed) {
                showVoucherOffer();
            }
        }
    }

    @Override
    public void onDestroy() {
        // This drops the posted first load and any other pending work before unregistering.
        handler.removeCallbacksAndMessages(null);
        EventBusHolder.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * The shelf, record and sync events all just reload the shelf from the database; their
     * payloads are not read.
     */
    @Subscribe
    public void onShelfRefresh(BookShelfRefreshEvent event) {
        loadShelf();
    }

    @Subscribe
    public void onBookRecordChanged(BookReadRecordEvent event) {
        loadShelf();
    }

    @Subscribe
    public void onShelfSynced(IndexEvent event) {
        loadShelf();
    }

    @Subscribe
    public void onLogin(AccountLoginEvent event) {
        // A login can arrive while the fragment has no view; the login views are then skipped, but
        // the sync still runs.
        if (getView() != null) {
            updateLoginViews(getView());
        }
        // false marks this as not a pull, so startSync receives true.
        syncShelf(false);
    }

    private void updateLoginViews(View view) {
        boolean loggedIn = AccountUtils.isLoggedIn();
        view.findViewById(R.id.shelf_login).setVisibility(loggedIn ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads the shelf from the database and shows it; a failed read leaves the old list and toasts.
     */
    final void loadShelf() {
        // Events can arrive before onCreateView or after the fragment detaches; nothing loads in
        // either case.
        if (!isAdded() || shelfAdapter == null) {
            return;
        }
        List<BookShelf> shelves;
        try {
            shelves = shelfListManager.loadShelves(true);
        } catch (Exception e) {
            // After a failed read, the adapter keeps its last list and the empty view stays as it
            // was.
            e.printStackTrace();
            ActivityStackManager.showToast(activity, "载入书架失败，请重试");
            return;
        }
        shelfAdapter.setShelves(shelves);
        // A null list counts as empty, the same as a list with no rows.
        emptyView.setVisibility(shelves == null || shelves.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Merges the shelf with the account's cloud shelf; without an account there is nothing to sync
     * and a pull just reloads the local shelf.
     */
    final void syncShelf(boolean fromPull) {
        // Only a signed-in account has a cloud shelf. The sync is started with its token and
        // receives true unless it was triggered by a pull.
        if (AccountUtils.isLoggedIn()) {
            new BookShelfSync(activity, AccountUtils.getToken()).startSync(!fromPull);
        }
        // The reload runs right after starting the sync, so the list shows the local shelf at
        // once. Whatever the sync changes reaches the list only through a later reload, such as
        // the bus handlers above.
        loadShelf();
        if (listView != null) {
            // This stops the pull spinner. It runs on every call, including the login-triggered
            // sync, where no pull is in progress.
            listView.onRefreshComplete();
        }
    }

    private void onShelfItemClick(Object item) {
        if (!(item instanceof BookShelf)) {
            return;
        }
        BookShelf shelf = (BookShelf) item;
        // In batch mode a tap opens nothing here.
        if (batchMode) {
            return;
        }
        // Type 0 is a book with a read record and opens the reader, type 2 is a local txt file
        // opened by its path, and type 3 opens the feed area screen. Other types, including the ad
        // rows that the menu gives type 1, do nothing on a tap.
        switch (shelf.getType()) {
            case 0: {
                BookReadRecord record = shelf.getBookRecord();
                // The flag is a shared static, set just before the launch so it is already in
                // place when the reader opens.
                ZSReaderSDK.isFromBookShelf = true;
                ReaderLauncher.create(activity, ReaderOtherIntentParam.newInstance(1)).openFromRecord(record);
                break;
            }
            case 2:
                ReaderLauncher.create(activity, ReaderOtherIntentParam.newInstance(1))
                        .openLocalFile(shelf.getTxt().getFilePath());
                break;
            case 3:
                startActivity(HomeActivity.feedAreaIntent(activity));
                break;
            default:
                break;
        }
    }

    private void showItemMenu(BookShelf shelf, int position) {
        String[] items;
        switch (shelf.getType()) {
            case 0: {
                BookReadRecord record = shelf.getBookRecord();
                // The first entry's label follows the book's current pin state.
                String pin = record.isTop() ? "取消置顶" : "置顶";
                // A book that is already cached or downloaded loses the 缓存全本 entry. Its menu then
                // has five items instead of six, and the entries after 移入养肥区 move up one index.
                if (isBookCached(this, shelf) || isBookDownloaded(this, shelf)) {
                    items = new String[]{pin, "书籍详情", "移入养肥区", "删除", "批量管理"};
                } else {
                    items = new String[]{pin, "书籍详情", "移入养肥区", "缓存全本", "删除", "批量管理"};
                }
                break;
            }
            case 1:
                items = new String[]{"不感兴趣", "去除广告"};
                break;
            case 2:
                items = new String[]{"置顶", "删除", "批量管理"};
                break;
            case 4:
                items = new String[]{"置顶", "删除", "批量管理", "批量管理"};
                break;
            default:
                return;
        }
        // The listener is built with the row and its list position so it can act on whichever
        // entry is chosen.
        new ReportDialog(activity, items, -1, new ShelfItemMenuListener(this, shelf, position))
                .createDialog().show();
    }

    final boolean isBatchMode() {
        return batchMode;
    }

    /**
     * This needs the view to be built; without an adapter nothing changes. Pull-to-refresh is
     * switched off so a pull cannot reload the list during selection.
     */
    final void enterBatchManage() {
        if (shelfAdapter == null) {
            return;
        }
        batchMode = true;
        shelfAdapter.setBatchMode(true);
        batchBar.setVisibility(View.VISIBLE);
        listView.setPullToRefreshEnabled(false);
    }

    /**
     * Each view is null-checked, so this can run before the view exists or after it is gone, and
     * the flag is cleared in every case.
     */
    final void exitBatchMode() {
        batchMode = false;
        if (shelfAdapter != null) {
            shelfAdapter.setBatchMode(false);
        }
        if (batchBar != null) {
            batchBar.setVisibility(View.GONE);
        }
        if (listView != null) {
            listView.setPullToRefreshEnabled(true);
        }
    }

    final void exitBatchManage() {
        exitBatchMode();
    }

    final void onShareBookInfoLoaded(boolean loaded) {
        shareInfoLoading = !loaded;
    }

    static void confirmBatchDelete(HomeShelfFragment fragment, List<BookShelf> selected) {
        // The message counts the selected books; for example, three selected reads as 3本书.
        new RemoveShelfDialog(fragment.activity, "删除书籍", "确定删除所选的" + selected.size() + "本书吗？",
                "删除", "取消", true, new ShelfDeleteConfirmCallback(fragment, selected),
                new ShelfNoOpCallbackOne(fragment)).createDialog().show();
    }

    static void deleteBook(HomeShelfFragment fragment, BookShelf shelf) {
        // Only a book with a read record has a title. A txt file or any other row shows empty
        // title marks.
        String title = shelf.getType() == 0 && shelf.getBookRecord() != null
                ? shelf.getBookRecord().getTitle() : "";
        // The boolean passed is false only for txt files and true for every other type.
        new RemoveShelfDialog(fragment.activity, "删除书籍", "确定删除《" + title + "》吗？", "删除", "取消",
                shelf.getType() != 2, new ShelfBookDialogCallback(fragment, shelf),
                new ShelfNoOpCallbackTwo(fragment)).createDialog().show();
    }

    /**
     * Each book is removed without a reload, and the shelf reloads once at the end, so n books
     * cost one shelf read instead of n.
     */
    static void deleteBooks(HomeShelfFragment fragment, List books, boolean clearLocal) {
        for (Object book : books) {
            // The raw List is cast item by item, so every element must be a BookShelf.
            removeShelfBook(fragment, (BookShelf) book, clearLocal, false);
        }
        fragment.loadShelf();
    }

    static void removeShelfBook(HomeShelfFragment fragment, BookShelf shelf, boolean clearLocal) {
        removeShelfBook(fragment, shelf, clearLocal, true);
    }

    private static void removeShelfBook(HomeShelfFragment fragment, BookShelf shelf, boolean clearLocal,
            boolean reload) {
        switch (shelf.getType()) {
            case 0: {
                BookReadRecord record = shelf.getBookRecord();
                Account account = AccountUtils.getAccount();
                // With an account, a sync record for the book is written first: a feed removal if
                // the book was feeding, a shelf removal otherwise. Without an account, only the
                // local record is deleted.
                if (account != null) {
                    BookSyncRecordHelper.getInstance().updateOrCreate(account.getUser().getId(), record.getBookId(), BookSyncRecordHelper.getTypeId(
                            record.isFeeding() ? BookSyncRecordHelper.BookModifyType.FEED_REMOVE : BookSyncRecordHelper.BookModifyType.SHELF_REMOVE));
                }
                BookReadRecordHelper.getInstance().delete(record);
                // The book's folder, named by its id under AppConfig.baseDir, is deleted on a
                // background thread, so the reload below may run before the files are gone.
                if (clearLocal) {
                    new ShelfFileDeleteThread(fragment, AppConfig.baseDir + "/" + record.getBookId()).start();
                }
                break;
            }
            case 2: {
                // A txt row's database entry is removed by its path before the thread starts with
                // the same path.
                String path = shelf.getTxt().getFilePath();
                BookFileHelper.getInstance().removeByPath(path);
                new ShelfTxtLoadThread(fragment, path).start();
                break;
            }
            default:
                // Other types remove nothing, but a reload still follows if one was asked for.
                break;
        }
        if (reload) {
            fragment.loadShelf();
        }
    }

    static boolean isBookCached(HomeShelfFragment fragment, BookShelf shelf) {
        BookReadRecord record = shelf.getBookRecord();
        // A record with a read mode of -1 never counts as cached.
        if (record == null || record.getReadMode() == -1) {
            return false;
        }
        String source = record.getDownloadedSource();
        // Cached means the record's downloaded-source string contains the source name for its
        // current read mode; a null string means not cached.
        return source != null && source.contains(AdvertHelper.getReadModeSource(record.getReadMode()));
    }

    static boolean isBookDownloaded(HomeShelfFragment fragment, BookShelf shelf) {
        BookReadRecord record = shelf.getBookRecord();
        // Downloaded means a download record exists for this book id in its current read mode; a
        // record in another mode does not count.
        return record != null
                && BookDlRecordHelper.getInstance().get(record.getBookId(), record.getReadMode()) != null;
    }

    /**
     * Toggles the book's pin; pinned books sort to the top of the shelf.
     */
    static void pinToTop(HomeShelfFragment fragment, BookShelf shelf) {
        // Txt rows keep the pin on their BookFile and other rows keep it on the read record. A
        // non-txt row without a record returns without reloading.
        if (shelf.getType() == 2 && shelf.getTxt() != null) {
            BookFile txt = shelf.getTxt();
            // The pin is toggled, so calling this twice restores the original state.
            txt.setTop(!txt.getTop());
            BookFileHelper.getInstance().saveBookFiles(Collections.singletonList(txt));
        } else {
            BookReadRecord record = shelf.getBookRecord();
            if (record == null) {
                return;
            }
            record.setTop(!record.isTop());
            BookReadRecordHelper.getInstance().update(record);
        }
        fragment.loadShelf();
    }

    static void openBookDetail(HomeShelfFragment fragment, BookReadRecord record, int position) {
        fragment.startActivity(NewBookInfoActivity.createIntent(fragment.activity, record.getBookId()));
    }

    /**
     * Moves the book to the nurture area, counting its chapters now so growth can be shown later.
     */
    static void moveToNurtureArea(HomeShelfFragment fragment, BookReadRecord record) {
        record.setFeeding(true);
        // This saves the chapter count at this moment, and the nurture list shows growth against
        // it. For example, 80 now and 110 later shows 30 grown.
        record.setChapterCountAtFeed(record.getChapterCount());
        // The record stays in the database with the feeding flag set, and the shelf is not
        // reloaded here.
        BookReadRecordHelper.getInstance().save(record);
        AdvertHelper.notifyBookAdded(fragment.activity, record.getBookId());
        ActivityStackManager.showToast((Context) fragment.activity, "已移入养肥区");
    }

    static boolean hasVipAccess(HomeShelfFragment fragment) {
        return AccountUtils.isVipUser(ZSReaderSDK.getInstance());
    }

    /**
     * Caches the whole book the way the book detail does: the reader opens flagged as coming from
     * the shelf and downloads the chapters.
     */
    static void cacheWholeBook(HomeShelfFragment fragment, BookReadRecord record) {
        ZSReaderSDK.isFromBookShelf = true;
        // The reader is launched with param 3, where a tap from the shelf uses 1; the same shelf
        // flag is set first.
        ReaderLauncher.create(fragment.getActivity(), ReaderOtherIntentParam.newInstance(3)).openFromRecord(record);
    }

    /**
     * Ad entry, first item: hides this ad from the shelf.
     */
    static void handleShelfItemAction(HomeShelfFragment fragment, BookShelf shelf) {
        if (fragment.shelfAdapter != null) {
            // Only the adapter's list changes and nothing is saved, so a later loadShelf rebuilds
            // the list from ShelfListManager.
            fragment.shelfAdapter.removeShelf(shelf);
        }
    }

    /**
     * Ad entry, second item: the way to remove ads altogether.
     */
    static void handleShelfGlobalAction(HomeShelfFragment fragment) {
        fragment.startActivity(new Intent(fragment.activity, ShareRemoveAdActivity.class));
    }

    /**
     * Asks the server how many vouchers its "send voucher" offer gives the signed-in user, keeps the
     * count and shows the offer's dialog with it; without an open offer nothing shows.
     */
    final void showVoucherOffer() {
        Map<String, String> query = new HashMap<String, String>();
        // This is a GET carrying the token. On an ok answer, the first voucher's amount is stored
        // as send_voucher_count before dialog state 0 shows.
        query.put("token", AccountUtils.getToken());
        HttpRequestBody request = new HttpRequestBody.RequestBuilder()
                .url(ApiService.getBaseUrl() + "/voucher/send-voucher").method(HttpRequestMethod.GET).body(query)
                .responseType(PayVoucherRecord.class).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .callback(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        PayVoucherRecord offer = (PayVoucherRecord) result;
                        // An answer that is not ok shows nothing.
                        if (offer != null && offer.isOk()) {
                            AdvertHelper.putInt(ZSReaderSDK.getInstance(), "send_voucher_count", offer.getVouchers()[0].getAmount());
                            DialogUtil.showSendVoucherDialog(HomeShelfFragment.this, 0);
                        }
                    }

                    @Override
                    public void onFailure(ErrorInfo error) {
                    }
                }).build();
        HttpManager.getInstance().execute(request);
    }

    /**
     * Claims the "send voucher" offer for the signed-in user (the "领取" button of the offer's
     * dialog); the answer keeps the granted voucher's amount and end date for the success dialog, or
     * shows the failure dialog with the server's reason.
     */
    public final void claimVoucher() {
        String token = AccountUtils.getToken();
        // Without a token nothing is sent and no dialog shows.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Map<String, String> form = new HashMap<String, String>();
        form.put("token", token);
        // This uses the same path as showVoucherOffer, but POST claims the voucher where GET only
        // asked about it.
        HttpRequestBody request = new HttpRequestBody.RequestBuilder()
                .url(ApiService.getBaseUrl() + "/voucher/send-voucher").method(HttpRequestMethod.POST).body(form)
                .responseType(PayVoucherRecord.class).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .callback(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        onVoucherClaimed((PayVoucherRecord) result);
                    }

                    @Override
                    public void onFailure(ErrorInfo error) {
                        // A failed request is passed on as a null answer, so it ends in the
                        // failure dialog with 网络异常.
                        onVoucherClaimed(null);
                    }
                }).build();
        HttpManager.getInstance().execute(request);
    }

    final void onVoucherClaimed(PayVoucherRecord result) {
        // The success branch shows dialog state 1 and the failure branch state 2, next to the 0
        // used for the offer.
        if (result != null && result.isOk()) {
            PayVoucherRecord.Voucher granted = result.getVouchers()[0];
            AdvertHelper.putInt(ZSReaderSDK.getInstance(), "send_voucher_count", granted.getAmount());
            AdvertHelper.putLong(ZSReaderSDK.getInstance(), "send_voucher_expired_date",
                    Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(granted.getExpired())));
            AdvertHelper.putBoolean(ZSReaderSDK.getInstance(), "send_voucher_received", true);
            DialogUtil.showSendVoucherDialog(this, 1);
        } else {
            // The server's message goes into a shared static for the failure dialog; a missing or
            // empty message falls back to 网络异常.
            DialogUtil.voucherFailReason = result != null && !TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : "网络异常";
            DialogUtil.showSendVoucherDialog(this, 2);
        }
    }

    private void showShelfFloatLayer() {
        // This asks for the layer configured for the userShelf page. If there is none, or it has
        // no cover URL, the layer is left as it is.
        FloatLayerBean.ActivityBean bean = FloatLayerManager.getInstance().getBeanForPage(activity, "userShelf");
        if (bean == null) {
            return;
        }
        String url = FloatLayerCondition.toAbsoluteUrl(bean.getCover());
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The image loader fetches the bitmap and passes it to the callback together with the bean
        // and its title.
        GlideImageLoader.loadBitmap(url, new ShelfFloatLayerImageCallback(this, bean.getRedirectTitle(), bean));
    }

    static void showFloatLayer(HomeShelfFragment fragment, FloatLayerBean.ActivityBean bean, Bitmap bitmap,
            String title) {
        FloatLayerView view = fragment.floatLayerView;
        // The image can arrive after the view is gone or the fragment has detached; nothing
        // happens then.
        if (view == null || !fragment.isAdded()) {
            return;
        }
        // A missing bean or bitmap hides the layer rather than showing an empty one.
        if (bean == null || bitmap == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setBodyBitmap(bitmap);
        view.setContentDescription(title);
        view.setBodyListener(new ShelfFloatLayerCallback(fragment, bean));
        view.setCloseListener(new ShelfActivityPopupCallback(fragment, view, bean));
        view.setVisibility(View.VISIBLE);
    }
}
