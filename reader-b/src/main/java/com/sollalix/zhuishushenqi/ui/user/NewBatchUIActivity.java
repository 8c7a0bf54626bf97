/*
 * Shows a bottom sheet over the reader that sells the current chapter, a server-defined batch of
 * following chapters, or all remaining chapters. onCreate reads the cached balances and the intent
 * extras, then starts BookPriceTask for the discount text and BatchListTask, which builds the
 * chooser list, picks a starting entry and starts BatchPriceTask for it. BatchPriceTask fills the
 * price rows and sets payAction. performAction reads payAction when the pay button is tapped: it
 * buys through BatchPayTask, opens the recharge dialog, or asks for the price again. BalanceTask
 * refreshes the balances that all of these share through the AdvertHelper cache, and after a
 * return from recharge it can call performAction itself. When a purchase succeeds, BatchPayTask
 * posts chapter events on the event bus and closes the sheet.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.adapter.BatchChooseAdapter;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.event.BatchPayEvent;
import com.sollalix.zhuishushenqi.event.ChapterIndexEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.RechargeEvent;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.BatchPayPriceResponse;
import com.sollalix.zhuishushenqi.model.BatchPayResponse;
import com.sollalix.zhuishushenqi.model.BatchResponse;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookPriceInfo;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;
import com.sollalix.zhuishushenqi.report.event.HttpRequestReportBuilder;
import com.sollalix.zhuishushenqi.report.event.ReportBuilder;
import com.sollalix.zhuishushenqi.ui.TwoButtonDialog;
import com.sollalix.zhuishushenqi.ui.readmarket.ReadMarketManager;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.AppFeedbackDialog;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Bottom-sheet purchase screen for buying one or more chapters of a book. It swaps between three
 * panels (config, chapter choice, explanation), fetches the batch list and then the price of the
 * chosen batch, and picks the pay button action from the stored coin and voucher balances.
 */
public class NewBatchUIActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The three panels are shown one at a time. onClick hides configLayout when the chooser or the
     * explanation panel opens, and its back branches show configLayout again.
     */
    private View configLayout;
    private View chooseLayout;
    private View msgLayout;
    /**
     * explainLayout is bound to the new_buy_msg_layout id. msgLayout is a different view,
     * buy_config_msg_layout, a block inside the config panel that the switch row shows or hides.
     */
    private View explainLayout;
    /**
     * Set in onCreate to totalChapterNumber minus currentChapterNumber. Batch levels are clickable
     * only when it is strictly greater than the level's chapter count.
     */
    private int remainingChapters = -1;
    /**
     * Each panel has its own empty area outside it. onClick closes the sheet when any of the three
     * is tapped.
     */
    private View configEmptyLayout;
    private View chapterEmptyLayout;
    private View explainEmptyLayout;
    /**
     * Shows where the purchase starts. BatchListTask and BatchPriceTask set it to 从本章开始, and
     * whole-book mode overwrites it with 全本购买.
     */
    private TextView chapterTextView;
    private LinearLayout switchLayout;
    private TextView switchTextView;
    private ImageView switchImage;
    private TextView explainTextView;
    private View chapterBackLayout;
    private View explainBackLayout;
    /**
     * Holds the chosen count between chapterLeftTextView and chapterRightTextView. For a count of
     * one it shows 本章, and both side labels are made invisible.
     */
    private TextView chapterNumTextView;
    private TextView chapterLeftTextView;
    private TextView chapterRightTextView;
    /**
     * Shows the price before discount from the latest successful price response, followed by 书币,
     * or a failure text when a request fails.
     */
    private TextView totalBanTextView;
    private FrameLayout moreLayout;
    private ListView chapterListView;
    private TextView discountTextView;
    private TextView disBanTextView;
    /**
     * voucherLeftTextView and voucherTextView are greyed out when the book does not allow
     * vouchers. voucherTagTextView is shown only when vouchers are allowed.
     */
    private TextView voucherLeftTextView;
    private TextView voucherTagTextView;
    private TextView voucherTextView;
    private TextView balanceTextView;
    private LinearLayout refreshLayout;
    /**
     * Its state is saved per book under auto_buy_chapter followed by bookId. It is written on
     * click and again after a successful purchase, and BatchListTask reads it back with a default
     * of true.
     */
    private CheckBox autoBuyCheckBox;
    private TextView payLeftTextView;
    private TextView payBanTextView;
    /**
     * Its label is set together with payAction by BatchPriceTask, BatchListTask and BalanceTask.
     * AdvertHelper.updatePayButton and ReadMarketManager may also change it before the label is
     * set.
     */
    Button payButton;
    /**
     * Holds the list that BatchListTask builds. selectedPosition and the saved chooser position
     * are both indexes into this list.
     */
    private BatchChooseAdapter chapterAdapter;
    /**
     * The entry whose count is priced and bought. getNum returns a label such as 本章, 后40章 or
     * 剩余57章, so counts are read back with extractDigits. It stays null until BatchListTask or a
     * list click sets it.
     */
    private BatchResponse.Batch selectedBatch;
    /**
     * Read once in onCreate from UserManager. Its token goes into every price and pay request.
     * onResume and the refresh row ask UserManager for the current user again instead.
     */
    private Account account;
    /**
     * Drives performAction: 1 buys, 2 opens the recharge dialog, 3 re-requests the price. Any
     * other value, including the initial -1, makes the pay button do nothing.
     */
    private int payAction = -1;
    private String chapterName;
    /**
     * Sent as the starting chapter of price and pay requests, with the no_obj_str resource
     * appended so the value becomes a string.
     */
    private int currentChapterOrder;
    /**
     * currentChapterNumber and totalChapterNumber default to 0 when the extras are absent. Their
     * difference is the remaining count that drives clickability and the 剩余 entry.
     */
    private int currentChapterNumber;
    private int totalChapterNumber;
    private String bookId;
    /**
     * Read from the tocID extra. Every price and pay request is skipped while this value or bookId
     * is null.
     */
    private String tocId;
    private boolean needPay;
    /**
     * Compared with "1" and "2" to decide the first selection when no chooser position has been
     * saved.
     */
    private String whereFrom;
    /**
     * Coin balance copied from the cache by loadBalances and BalanceTask. BatchPayTask subtracts
     * the spent coins from this value when it writes the cache.
     */
    private int cornBalance;
    /**
     * Voucher balance, loaded and written back under the same rules as cornBalance but under
     * user_voucher_balance.
     */
    private int voucherBalance;
    /**
     * Index into the adapter list, where 0 is always the added "本章" entry and the last index is
     * the added "剩余N章" entry.
     */
    private int selectedPosition = -1;
    /**
     * Discounts of up to three server levels, set by BatchListTask. They are used only to give the
     * 剩余 entry a discount that matches its count.
     */
    private float lowerDiscount;
    private float middleDiscount;
    private float topDiscount;
    /**
     * Chapter counts of the same levels, parsed from getNum before the labels get their 后 and 章
     * text. A pair that no level fills stays 0.
     */
    private int lowerThreshold;
    private int middleThreshold;
    private int topThreshold;
    /**
     * Taken from the latest successful price response. BalanceTask updates the voucher row only
     * while it is true.
     */
    private boolean allowVoucher;
    /**
     * Shortfall hint. It is shown when the payable balance is below the real price and hidden when
     * the price is covered, is free, or could not be loaded.
     */
    private TextView noMoneyTextView;
    /**
     * Real price of the last price response that had a non-empty offers list. BalanceTask compares
     * the sum of coins and vouchers against it after a recharge.
     */
    private int requiredAmount;
    /**
     * Read from CAN_USE_FREE_BUY and used only to pick the batchPay overload in BatchPayTask.
     */
    private boolean canUseFreeBuy;
    private TextView goToTaskTextView;
    /**
     * Read from BATCH_BOOK_BUY_TYPE, 0 when absent. The value 9 switches the sheet to whole-book
     * mode in the list, price and pay tasks.
     */
    private int batchBookBuyType;
    /**
     * questionUser and notQuestionOrAnswerUser only add secondary tracking events when a batch
     * purchase starts and when it succeeds.
     */
    private boolean questionUser;
    private boolean notQuestionOrAnswerUser;
    private TextView discountTypeTextView;
    /**
     * Wraps the auto-buy row. BatchPriceTask hides it in whole-book mode.
     */
    private FrameLayout autoBuyLayout;
    /**
     * Copy of the discount text that BookPriceTask also hands to the adapter.
     */
    private String discountText;
    /**
     * Balance that may be spent on the current price. It is coins alone when vouchers are not
     * allowed, otherwise coins plus vouchers.
     */
    private int payableBalance = 0;
    /**
     * True while msgLayout is hidden. onCreate restores it from new_batch_pay_layout_state, and
     * the switch row flips it.
     */
    private boolean expanded = false;
    /**
     * Day style until onCreate picks the style for the current reader mode. The chosen id also
     * themes the adapter's rows.
     */
    private int themeResId = R.style.New_Bottom_ACTIVITY_DF;

    /**
     * Builds the sheet in a fixed order: window and theme, view lookups and listeners, the
     * discount request, the chooser adapter, the saved switch state, cached balances, the intent
     * fields, and last the batch list request, which needs those fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView below, because Android throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The theme has to be chosen before setContentView so the inflated layout uses the night
        // or day style. The same id is reused for the adapter's inflater.
        themeResId = ReaderSettingController.isNightMode() ? R.style.New_Bottom_ACTIVITY_YJ : R.style.New_Bottom_ACTIVITY_DF;
        setTheme(themeResId);
        setContentView(R.layout.new_reader_page_buy_layout);

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);

        // Clears flags that onResume and BalanceTask read later. After a recharge or task visit
        // they decide whether the balance is re-fetched and the purchase retried.
        ZSReaderSDK.isFromBookShelf = false;
        ZSReaderSDK.goToTaskCenter = false;
        account = UserManager.getCurrentUser();

        // Registered here and unregistered in onDestroy. Keep the two calls paired, or the bus
        // keeps a reference to a finished activity.
        EventBusHolder.getBus().register(this);

        // All views the tasks use are looked up here. The tasks deliver results through
        // onPostExecute, which runs on the main thread only after onCreate has returned, so these
        // fields are set by then.
        configLayout = findViewById(R.id.new_buy_config_layout);
        chooseLayout = findViewById(R.id.new_buy_choose_layout);
        explainLayout = findViewById(R.id.new_buy_msg_layout);
        configEmptyLayout = findViewById(R.id.new_buy_config_empty_layout);

        chapterTextView = (TextView) findViewById(R.id.new_buy_config_chapter_tv);
        switchLayout = (LinearLayout) findViewById(R.id.new_buy_config_switch_layout);
        switchTextView = (TextView) findViewById(R.id.new_buy_config_switch_tv);
        switchImage = (ImageView) findViewById(R.id.new_buy_config_switch_image);
        // The closed icon is only a starting point. The saved switch state below may replace it
        // with the open icon.
        switchImage.setBackgroundResource(R.drawable.new_buy_layout_close);

        explainTextView = (TextView) findViewById(R.id.new_buy_config_explain_tv);
        chapterLeftTextView = (TextView) findViewById(R.id.new_buy_config_chapter_left_tv);
        chapterNumTextView = (TextView) findViewById(R.id.new_buy_config_chapter_num_tv);
        chapterRightTextView = (TextView) findViewById(R.id.new_buy_config_chapter_right_tv);
        totalBanTextView = (TextView) findViewById(R.id.new_buy_config_total_ban_tv);
        moreLayout = (FrameLayout) findViewById(R.id.new_buy_config_more_layout);
        discountTextView = (TextView) findViewById(R.id.new_buy_config_discount_tv);
        discountTypeTextView = (TextView) findViewById(R.id.new_buy_config_discount_type);
        disBanTextView = (TextView) findViewById(R.id.new_buy_config_dis_ban_tv);
        voucherLeftTextView = (TextView) findViewById(R.id.new_buy_config_dis_vour_left_tv);
        voucherTagTextView = (TextView) findViewById(R.id.new_buy_config_dis_vour_tag_tv);
        voucherTextView = (TextView) findViewById(R.id.new_buy_config_dis_vour_tv);
        balanceTextView = (TextView) findViewById(R.id.new_buy_config_ban_tv);
        refreshLayout = (LinearLayout) findViewById(R.id.new_buy_config_refersh_layout);
        autoBuyCheckBox = (CheckBox) findViewById(R.id.new_buy_config_check);
        payLeftTextView = (TextView) findViewById(R.id.new_buy_config_pay_left_tv);
        payBanTextView = (TextView) findViewById(R.id.new_buy_config_pay_ban_tv);
        payButton = (Button) findViewById(R.id.new_buy_config_pay_btn);
        noMoneyTextView = (TextView) findViewById(R.id.reminder_no_money);
        msgLayout = findViewById(R.id.buy_config_msg_layout);
        goToTaskTextView = (TextView) findViewById(R.id.go_to_task);

        autoBuyLayout = (FrameLayout) findViewById(R.id.fl_auto_buy);

        // Every clickable view uses this activity as its listener, and onClick tells them apart by
        // view id.
        configEmptyLayout.setOnClickListener(this);
        explainTextView.setOnClickListener(this);
        switchLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);
        autoBuyCheckBox.setOnClickListener(this);
        payButton.setOnClickListener(this);
        goToTaskTextView.setOnClickListener(this);

        // Runs before the fields are read from the intent further down, so the book id is taken
        // from the intent here (as NewStyleBatchUIActivity does). Only the discount text depends
        // on this response.
        new BookPriceTask().startTask(getIntent().getStringExtra("bookId"));

        // The chooser panel has its own back row and empty area. Back returns to the config panel,
        // and the empty area closes the sheet.
        chapterBackLayout = (LinearLayout) findViewById(R.id.new_buy_chapter_back_layout);
        chapterEmptyLayout = findViewById(R.id.new_buy_chapter_empty_layout);
        chapterListView = (ListView) findViewById(R.id.new_buy_chapter_listview);

        // The adapter inflates rows through a wrapper with the same theme, so list rows match
        // night or day mode. lowerThreshold is still 0 here because the batch list has not loaded
        // yet.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, themeResId);
        chapterAdapter = new BatchChooseAdapter(this, LayoutInflater.from(contextThemeWrapper), lowerThreshold, themeResId);

        // List clicks go to onItemClick, which selects the batch and prices it.
        chapterListView.setAdapter(chapterAdapter);

        chapterListView.setOnItemClickListener(this);

        chapterEmptyLayout.setOnClickListener(this);
        chapterBackLayout.setOnClickListener(this);

        // The explanation panel follows the same back and empty-area pattern as the chooser panel.
        explainBackLayout = (LinearLayout) findViewById(R.id.new_buy_explain_back_layout);
        AdvertHelper.setText((TextView) findViewById(R.id.charge_intro), R.string.batches_msg);
        explainEmptyLayout = findViewById(R.id.new_buy_explain_empty_layout);

        explainEmptyLayout.setOnClickListener(this);
        explainBackLayout.setOnClickListener(this);

        // 保留上次的布打开状态
        boolean extend = AdvertHelper.getBoolean(ZSReaderSDK.getInstance().getApplicationContext(), "new_batch_pay_layout_state", false);
        if (extend) {
            msgLayout.setVisibility(View.GONE);
            expanded = true;
            switchTextView.setText("展开");
            switchImage.setBackgroundResource(R.drawable.new_buy_layout_open);
        } else {
            msgLayout.setVisibility(View.VISIBLE);
            switchTextView.setText("收起");
            switchImage.setBackgroundResource(R.drawable.new_buy_layout_close);
        }

        // Loads cached balances early so that any price response arriving later can compare
        // against them.
        loadBalances();

        // The string extras come back as null when absent. The int and boolean extras fall back to
        // the defaults given here.
        this.chapterName = getIntent().getStringExtra("chapterName");
        this.currentChapterOrder = getIntent().getIntExtra("currentChapterOrder", 0);
        this.currentChapterNumber = getIntent().getIntExtra("currentChapterNumber", 0);
        this.totalChapterNumber = getIntent().getIntExtra("totalChapterNumber", 0);
        this.bookId = getIntent().getStringExtra("bookId");
        this.tocId = getIntent().getStringExtra("tocID");
        this.needPay = getIntent().getBooleanExtra("needPay", false);
        this.whereFrom = getIntent().getStringExtra("WhereFrom");
        this.canUseFreeBuy = getIntent().getBooleanExtra("CAN_USE_FREE_BUY", false);
        this.batchBookBuyType = getIntent().getIntExtra("BATCH_BOOK_BUY_TYPE", 0);

        this.chapterName = getIntent().getStringExtra("chapterName");

        // Example: totalChapterNumber 120 and currentChapterNumber 30 give 90. If the extras are
        // missing, both default to 0 and the result is 0.
        this.remainingChapters = this.totalChapterNumber - this.currentChapterNumber;
        // Started only after the intent extras are read, because the result handling relies on
        // whereFrom, totalChapterNumber and bookId.
        new BatchListTask().startTask();

        // Lets the read-market helper fill its own area of the sheet. The panel switches in
        // onClick later call hideBuyView and updateBuyView on the same manager.
        ReadMarketManager.getInstance().loadReadMarketOnBuy(this, findViewById(R.id.new_readmarket_layout));

        // These two flags are read only by performAction and BatchPayTask, and both run after
        // onCreate has returned.
        Intent intent = getIntent();
        if (intent != null) {
            this.questionUser = intent.getBooleanExtra("question_user", false);
            this.notQuestionOrAnswerUser = intent.getBooleanExtra("not_question_or_answer_user", false);
        }
    }

    /**
     * Runs after onCreate and again each time the sheet comes back to the front, for example after
     * the recharge dialog or the task center.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 充值返回 刷新规则验证余额是否充足去停留在此页面或跳转到阅读器页面
        loadBalances();
        // Fetches the balance from the server only when returning from recharge or the task
        // center. Otherwise only the cached values are reloaded.
        if (UserManager.getCurrentUser() != null && (ZSReaderSDK.fromChargeActivity || ZSReaderSDK.goToTaskCenter)) {
            // BalanceTask clears fromChargeActivity itself after its retry check. goToTaskCenter
            // is reset only in onCreate, so it keeps causing a server fetch on each resume until
            // the sheet is created again.
            new BalanceTask(this).startTask(UserManager.getCurrentUser().getToken());
        }
    }

    /**
     * Reads the cached balances that BalanceTask and BatchPayTask write. A missing key counts as
     * 0.
     */
    private void loadBalances() {
        cornBalance = AdvertHelper.getInt(this, "user_corn_balance", 0);
        voucherBalance = AdvertHelper.getInt(this, "user_voucher_balance", 0);
    }

    // 去除所有非数字字符
    private static String extractDigits(String input) {
        // Example: 后40章 gives "40" and 剩余57章 gives "57", but 本章 gives an empty string. This is why
        // every caller tests for 本章 before sending the digits. The pattern is compiled again on
        // each call.
        final Pattern NON_DIGIT_PATTERN = Pattern.compile("[^0-9]");
        return NON_DIGIT_PATTERN.matcher(input).replaceAll("").trim();
    }

    /**
     * Dispatches by view id. The panel branches only switch visibility, the pay branch hands off
     * to performAction, and the refresh branch starts BalanceTask.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // All three empty-area branches close the sheet with the same slide animation that
        // onBackPressed uses.
        if (id == R.id.new_buy_config_empty_layout) {
            finish();
            overridePendingTransition(R.anim.new_batch_up, R.anim.new_batch_down);
        } else if (id == R.id.new_buy_chapter_empty_layout) {
            finish();
            overridePendingTransition(R.anim.new_batch_up, R.anim.new_batch_down);
        } else if (id == R.id.new_buy_explain_empty_layout) {
            finish();
            overridePendingTransition(R.anim.new_batch_up, R.anim.new_batch_down);
        } else if (id == R.id.new_buy_config_explain_tv) {
            EventTracker.track(this, "购买说明点击次数");
            ReadMarketManager.getInstance().hideBuyView();
            configLayout.setVisibility(View.GONE);
            explainLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.new_buy_config_more_layout) {
            EventTracker.track(this, "章节选择点击次数");
            ReadMarketManager.getInstance().hideBuyView();
            configLayout.setVisibility(View.GONE);
            chooseLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.new_buy_config_switch_layout) {
            if (expanded) {
                msgLayout.setVisibility(View.VISIBLE);
                expanded = false;
                // The stored flag is the inverse of the message panel's visibility: false means
                // shown, true means hidden. onCreate restores it the same way.
                AdvertHelper.putValue(this, "new_batch_pay_layout_state", false);
                switchTextView.setText("收起");
                EventTracker.track(this, "收起状态点击次数");
                switchImage.setBackgroundResource(R.drawable.new_buy_layout_close);
            } else {
                AdvertHelper.putValue(this, "new_batch_pay_layout_state", true);
                msgLayout.setVisibility(View.GONE);
                EventTracker.track(this, "展开状态点击次数");
                switchTextView.setText("展开");
                switchImage.setBackgroundResource(R.drawable.new_buy_layout_open);
                expanded = true;
            }

            // Called after either branch so the read-market helper sees the new visibility of
            // msgLayout.
            ReadMarketManager.getInstance().updateBuyView(this);
        } else if (id == R.id.new_buy_config_check) {
            if (autoBuyCheckBox.isChecked()) {
                EventTracker.track(this, "开启自动购买次数");
                // The preference is saved right after the dialog is shown, not when it is
                // confirmed. The checked state is already stored before the user answers.
                new TwoButtonDialog(this, getResources().getString(R.string.auto_buy_chapter_prompt_title), getResources().getString(R.string.auto_buy_chapter_prompt_content), getResources().getString(R.string.confrim_str), "", new NewBatchCallback(this)).createDialog().show();
                AdvertHelper.putValue(this, "auto_buy_chapter" + bookId, autoBuyCheckBox.isChecked());
            } else {
                EventTracker.track(this, "关闭自动购买次数");
                AdvertHelper.putValue(this, "auto_buy_chapter" + bookId, false);
            }

        } else if (id == R.id.new_buy_config_pay_btn) {
            performAction();

        } else if (id == R.id.new_buy_config_refersh_layout) {
            // Only a logged-in user can refresh. fromChargeActivity is normally false at this
            // point, so BalanceTask then re-requests the price and lets the response set
            // payAction.
            if (UserManager.getCurrentUser() != null) {
                EventTracker.track(this, "刷新余额点击次数");
                new BalanceTask(this).startTask(UserManager.getCurrentUser().getToken());
            }
        } else if (id == R.id.new_buy_chapter_back_layout) {
            // Both back rows return to the config panel and let the read-market view show again.
            configLayout.setVisibility(View.VISIBLE);
            chooseLayout.setVisibility(View.GONE);
            ReadMarketManager.getInstance().updateBuyView(this);
        } else if (id == R.id.new_buy_explain_back_layout) {
            configLayout.setVisibility(View.VISIBLE);
            explainLayout.setVisibility(View.GONE);
            ReadMarketManager.getInstance().updateBuyView(this);
        } else if (id == R.id.go_to_task) {
        }

    }

    /**
     * Runs the action the last price response or balance refresh selected. It is called from the
     * pay button and from BalanceTask after a recharge or a balance refresh.
     */
    private void performAction() {
        switch (payAction) {
            case 1:// 确认购买
                try {
                    // Posted before the null check on selectedBatch, so listeners are notified
                    // even when no purchase request is sent.
                    EventBusHolder.getBus().post(new RechargeEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns before any request or report when no batch has been chosen, for example
                // when BalanceTask sets payAction to 1 and calls this before BatchListTask has
                // chosen a batch.
                if (selectedBatch == null || selectedBatch.getNum() == null) {
                    return;
                }
                // The single-chapter label has no digits, so the request sends the literal count
                // "1" instead of the label's digits.
                if (selectedBatch.getNum().equals("本章")) {
                    if (account.getToken() != null && bookId != null && tocId != null) {
                        // "本章" always sends a count of "1". Other batches send the digits of their
                        // label, for example "后40章" sends "40" and "剩余57章" sends "57".
                        new BatchPayTask(this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), "1");
                        // Sets batchItemName for position 0. Nothing in this method reads the
                        // returned name.
                        getBatchItemName(0);
                    }
                } else {
                    if (account.getToken() != null && bookId != null && tocId != null) {
                        new BatchPayTask(this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), extractDigits(selectedBatch.getNum()));
                        // selectedPosition is handed to getBatchItemName, which maps only
                        // positions 0 to 4. A larger position keeps the previous name.
                        getBatchItemName(selectedPosition);
                        if (questionUser) {
                            EventTracker.trackSecondary(this, "出题人阅读后付费");
                        }
                        if (notQuestionOrAnswerUser) {
                            EventTracker.trackSecondary(this, "非出题阅读后付费");
                        }
                    }
                }

                // The report's param2 is the label with its wording removed, for example "后10章"
                // gives "10". param3 is "0" for a purchase and "2" for a recharge.
                HashMap<String, String> 充值点击量 = new HashMap<>();
                充值点击量.put("param1", bookId);
                if ("本章".equals(selectedBatch.getNum())) {
                    充值点击量.put("param2", "1");
                } else {
                    充值点击量.put("param2", selectedBatch.getNum().replace("后", "").replace("章", "").replace("剩余", ""));
                }
                充值点击量.put("param3", "0");
                UserManager.reportEvent("38", UserManager.getDeviceId(), null, 充值点击量);
                String num = selectedBatch.getNum();
                String eventName = "";
                // Labels other than the four fixed ones, including "剩余N章" and server levels with
                // other counts, are all counted as the remaining-chapters event.
                if ("本章".equals(num)) {
                    eventName = "成功购买1章次数";
                } else if ("后10章".equals(num)) {
                    eventName = "成功购买10章次数";
                } else if ("后40章".equals(num)) {
                    eventName = "成功购买40章次数";
                } else if ("后100章".equals(num)) {
                    eventName = "成功购买100章次数";
                } else {
                    eventName = "成功购买剩余章节次数";
                }
                // Both the per-size event and the total event are recorded as soon as the request
                // is started, before BatchPayTask has a reply.
                EventTracker.track(this, eventName);
                EventTracker.track(this, "成功购买章节总次数");

                break;
            case 2:// 充值
                // The recharge action shows AppFeedbackDialog and sends two reports: event 43 with
                // param1 "2", then event 38 built like the purchase report but with param3 "2".
                EventTracker.trackOnce(this, "阅读器页面充值按钮点击次数");
                new AppFeedbackDialog(this).show();
                HashMap<String, String> 点击量 = new HashMap<>();
                点击量.put("param1", "2");
                UserManager.reportEvent("43", UserManager.getDeviceId(), null, 点击量);

                try {
                    HashMap<String, String> record = new HashMap<>();
                    record.put("param1", bookId);
                    // selectedBatch may be null here. The surrounding try catches the resulting
                    // exception, so only the report is skipped.
                    if ("本章".equals(selectedBatch.getNum())) {
                        record.put("param2", "1");
                    } else {
                        record.put("param2", selectedBatch.getNum().replace("后", "").replace("章", "").replace("剩余", ""));
                    }
                    record.put("param3", "2");
                    UserManager.reportEvent("38", UserManager.getDeviceId(), null, record);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Re-enables the pay button two seconds after the recharge dialog opens.
                new Handler().postDelayed(new EnableButtonRunnable(this), 2000);
                break;
            case 3:// 重新获取
                // Requests the price again with the same count rules as case 1. The new response
                // then decides payAction, so a retry can turn the button into buy or recharge.
                if (selectedBatch == null || selectedBatch.getNum() == null) {
                    return;
                }
                if (selectedBatch.getNum().equals("本章")) {
                    if (account.getToken() != null && bookId != null && tocId != null) {
                        new BatchPriceTask(this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), "1");
                    }
                } else {
                    if (account.getToken() != null && bookId != null && tocId != null) {
                        new BatchPriceTask(this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), extractDigits(selectedBatch.getNum()));
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Last name set by getBatchItemName. It starts empty and keeps its old value for positions
     * that getBatchItemName does not map.
     */
    private String batchItemName = "";

    /**
     * Maps adapter positions 0 to 4 to fixed string resources. Any other position leaves the
     * previous name in place.
     */
    private String getBatchItemName(int position) {
        int id = 0;
        switch (position) {
            case 0:
                id = R.string.batch_item_one;
                batchItemName = getString(id);
                break;
            case 1:
                id = R.string.batch_item_two;
                batchItemName = getString(id);
                break;
            case 2:
                id = R.string.batch_item_three;
                batchItemName = getString(id);
                break;
            case 3:
                id = R.string.batch_item_four;
                batchItemName = getString(id);
                break;
            case 4:
                id = R.string.batch_item_five;
                batchItemName = getString(id);
                break;
        }

        return batchItemName;
    }

    /**
     * Fetches the book's discount text and hands it to the adapter. Its only stored effect is a
     * flag saying a discount text exists.
     */
    final class BookPriceTask extends ApiTask {

        @Override
        protected Object doInBackground(Object[] params) {
            // Copies the Object params into a String array so fetchBookPrice can take varargs. A
            // parameter that is not a String would make copyOf throw ArrayStoreException.
            return fetchBookPrice(Arrays.copyOf(params, params.length, String[].class));
        }

        @Override
        protected void onPostExecute(Object result) {
            BookPriceInfo response = (BookPriceInfo) result;
            super.onPostExecute(response);
            // Skips UI work if the activity finished while the request was running.
            if (NewBatchUIActivity.this.isFinishing())
                return;

            // fetchBookPrice returns null after an IOException, and that case ends here without
            // any UI change.
            if (response == null) {
                return;
            }
            if (response.isOk() && response != null) {
                if (response.getDoc() != null && response.getDoc().getDiscount() != null) {
                    String discountText = response.getDoc().getDiscount().getDiscountText();
                    AdvertHelper.putValue(NewBatchUIActivity.this, "book_discount_text", true);
                    NewBatchUIActivity.this.discountText = discountText;
                    chapterAdapter.setDiscountText(discountText);
                }
            }
        }

        /**
         * Runs off the main thread. bookId and chapterName only feed the report builder attached
         * to the request. The book is chosen by params[0], the id passed from onCreate.
         */
        private BookPriceInfo fetchBookPrice(String... params) {
            try {
                BookInfo bookInfo = new BookInfo();
                bookInfo.setId(NewBatchUIActivity.this.bookId);
                bookInfo.setTitle(NewBatchUIActivity.this.chapterName);
                // Every fetch method in this class calls ApiClient.init before getService, so the
                // service is set up whichever task runs first.
                ApiClient.init();

                BookPriceInfo response = ApiClient.getService().getBookPrice(params[0], new ReportBuilder[]{(new HttpRequestReportBuilder()).setBookInfo(bookInfo)});

                return response;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Refreshes coin, voucher and bean balances from the server and caches them. If the user came
     * back from recharging, it also retries the purchase once when the balance now covers the
     * price; otherwise it re-requests the price so the pay button follows the new balance.
     */
    final class BalanceTask extends ApiTask {

        @Override
        public Object doInBackground(Object[] params) {
            return fetchBalance(Arrays.copyOf(params, params.length, String[].class));
        }

        @Override
        protected void onPostExecute(Object result) {
            PayBalance response = (PayBalance) result;
            // A null response from a failed fetch ends here without a toast and leaves the cached
            // balances untouched.
            if (response == null) {
                return;
            }
            if (response.isOk()) {

                // The cached account balance is coins plus vouchers. For example, 300 coins and 50
                // vouchers give 350.
                AdvertHelper.putValue(NewBatchUIActivity.this,
                        "user_account_balance", response.getBalance()
                                + response.getVoucherBalance());
                // The coin and voucher keys written here are the ones loadBalances reads on the
                // next onResume.
                AdvertHelper.putValue(NewBatchUIActivity.this,
                        "user_corn_balance", response.getBalance());
                AdvertHelper.putValue(NewBatchUIActivity.this,
                        "user_voucher_balance", response.getVoucherBalance());
                AdvertHelper.putValue(NewBatchUIActivity.this,
                        "user_bean_balance", response.getBeanVoucherBalance());

                // The fields are read back from the cache rather than taken from the response, so
                // the fields and the stored values match.
                cornBalance = AdvertHelper.getInt(NewBatchUIActivity.this, "user_corn_balance", 0);
                voucherBalance = AdvertHelper.getInt(NewBatchUIActivity.this, "user_voucher_balance", 0);

                // 如果是从充值页返回，则刷新后判断是否可以去继续购买
                if (ZSReaderSDK.fromChargeActivity) {
                    // Lets AdvertHelper restyle the button before this branch sets its label.
                    AdvertHelper.updatePayButton(payButton, NewBatchUIActivity.this);

                    // Compares against the unrestricted sum and ignores allowVoucher, unlike the
                    // check in BatchPriceTask. requiredAmount is 0 until a price response has
                    // arrived.
                    if (cornBalance + voucherBalance >= requiredAmount) {
                        noMoneyTextView.setVisibility(View.GONE);
                        payButton.setText(R.string.go_on_buy_str);
                        payAction = 1;
                        // Buys immediately without a further tap. It falls back to recharge when
                        // the balance is still short.
                        performAction();
                    } else {
                        noMoneyTextView.setVisibility(View.VISIBLE);
                        // When the read-market helper handles the button, the label and payAction
                        // stay as they were.
                        if (!ReadMarketManager.getInstance().updateConfirmButton(NewBatchUIActivity.this, payButton)) {
                            payButton.setText(R.string.no_money_str);
                            payAction = 2;
                        }
                    }

                    // Cleared only in this branch, so the auto-retry happens at most once per
                    // return from recharge.
                    ZSReaderSDK.fromChargeActivity = false;
                } else {
                    // A manual refresh ends with a success toast and a new price request. The
                    // price response then decides the button, not this task.
                    ActivityStackManager.showToast(NewBatchUIActivity.this, "更新余额成功");
                    // 重新获取应付金额，按新余额重新决定按钮是购买还是充值
                    payAction = 3;
                    performAction();
                }

                // When vouchers are not allowed, the voucher row keeps the text BatchPriceTask
                // gave it.
                if (allowVoucher) {
                    voucherTextView.setText(voucherBalance + "书币");
                }
                balanceTextView.setText(cornBalance + "书币");
            } else {
                // TOKEN_INVALID gets its own message asking the user to log out. Any other failure
                // code asks the user to fetch again, and the cache is left unchanged.
                if ("TOKEN_INVALID".equals(response.getCode())) {
                    ActivityStackManager.showToast(NewBatchUIActivity.this, "帐号无效或过期，请退出登录后重试");

                } else {
                    ActivityStackManager.showToast(NewBatchUIActivity.this, "更新余额失败，请重新获取");
                }
            }
        }

        private PayBalance fetchBalance(String... params) {
            // Any exception, not only I/O, becomes a null result, which onPostExecute ignores.
            try {
                ApiClient.init();
                PayBalance response = ApiClient.getService().getPayBalance(
                        params[0], false);
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public BalanceTask(Context paramContext) {
            super(paramContext);
        }
    }

    /**
     * Sends the purchase request. On success it deducts what was spent from the cached balances,
     * tells the reader which chapters were bought and where to move, then closes the sheet.
     */
    final class BatchPayTask extends ApiTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchBatchPay(Arrays.copyOf(params, params.length, String[].class));
        }

        @Override
        protected void onPostExecute(Object result) {
            BatchPayResponse response = (BatchPayResponse) result;
            super.onPostExecute(response);
            // A null or failed response shows the failure toast, keeps the sheet open, and changes
            // no cached balance.
            if (response != null && response.isOk()) {

                // Deducts locally from the values loaded earlier instead of fetching again. For
                // example, 300 coins with useCurrency 120 leaves 180.
                AdvertHelper.putValue(NewBatchUIActivity.this, "user_corn_balance", cornBalance - response.getUseCurrency());
                // Vouchers are deducted the same way. For example, 50 vouchers with useVoucher 20
                // leaves 30.
                AdvertHelper.putValue(NewBatchUIActivity.this, "user_voucher_balance", voucherBalance - response.getUseVoucher());
                // Saves the auto-buy choice only after a successful purchase, on top of saving it
                // when clicked.
                AdvertHelper.putValue(NewBatchUIActivity.this, "auto_buy_chapter" + bookId, autoBuyCheckBox.isChecked());

                if (response.getChapters() != null) {

                    // The outer and inner catch blocks post the same ChapterIndexEvent, so a
                    // failure partway through still tells the reader where to go.
                    if (response.getChapters().size() > 0) {
                        // The toast appears only when the response lists at least one chapter. An
                        // empty list skips it.
                        ActivityStackManager.showToast(NewBatchUIActivity.this, "已为您去除广告");

                        if (questionUser) {
                            EventTracker.trackSecondary(NewBatchUIActivity.this, "出题人阅读后付费成功");
                        }
                        if (notQuestionOrAnswerUser) {
                            EventTracker.trackSecondary(NewBatchUIActivity.this, "非出题阅读后付费成功");
                        }

                        try {
                            // All event posting below requires selectedBatch. Without a selected
                            // batch the reader receives no ChapterIndexEvent.
                            if (!(selectedBatch == null)) {
                                try {
                                    // BatchPayEvent carries the bought chapters and the book id.
                                    // It is posted only in this non-empty branch and always before
                                    // ChapterIndexEvent.
                                    EventBusHolder.getBus().post(new BatchPayEvent(response.getChapters(), bookId));
                                    if (selectedBatch.getNum().equals("本章")) {
                                        // Type 9 is the whole-book purchase. It posts the total
                                        // chapter count instead of the batch size.
                                        if (batchBookBuyType == 9) {
                                            EventBusHolder.getBus().post(new ChapterIndexEvent(NewBatchUIActivity.this.totalChapterNumber));
                                        } else {
                                            // Outside whole-book mode a single-chapter purchase
                                            // posts 1.
                                            EventBusHolder.getBus().post(new ChapterIndexEvent(1));
                                        }
                                    } else {
                                        if (batchBookBuyType == 9) {
                                            EventBusHolder.getBus().post(new ChapterIndexEvent(NewBatchUIActivity.this.totalChapterNumber));
                                        } else {
                                            // Example: "后10章" posts 10. A "剩余" label posts the
                                            // remaining count it was built with.
                                            EventBusHolder.getBus().post(new ChapterIndexEvent(Integer.parseInt(extractDigits(selectedBatch.getNum()))));
                                        }
                                    }
                                } catch (Exception ex) {
                                    if (selectedBatch.getNum().equals("本章")) {
                                        if (batchBookBuyType == 9) {
                                            EventBusHolder.getBus().post(new ChapterIndexEvent(NewBatchUIActivity.this.totalChapterNumber));
                                        } else {
                                            EventBusHolder.getBus().post(new ChapterIndexEvent(1));
                                        }
                                    } else {
                                        if (batchBookBuyType == 9) {
                                            EventBusHolder.getBus().post(new ChapterIndexEvent(NewBatchUIActivity.this.totalChapterNumber));
                                        } else {
                                            // If the count fails to parse here as well, the outer
                                            // catch below stops the exception, and no
                                            // ChapterIndexEvent is posted.
                                            EventBusHolder.getBus().post(new ChapterIndexEvent(Integer.parseInt(extractDigits(selectedBatch.getNum()))));
                                        }
                                    }
                                    ex.printStackTrace();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else {
                        // An empty chapter list skips the toast and BatchPayEvent but still posts
                        // ChapterIndexEvent under the same count rules.
                        if (!(selectedBatch == null)) {
                            try {
                                if (selectedBatch.getNum().equals("本章")) {
                                    if (NewBatchUIActivity.this.batchBookBuyType == 9) {
                                        EventBusHolder.getBus().post(new ChapterIndexEvent(NewBatchUIActivity.this.totalChapterNumber));
                                    } else {
                                        EventBusHolder.getBus().post(new ChapterIndexEvent(1));
                                    }
                                } else {
                                    if (NewBatchUIActivity.this.batchBookBuyType == 9) {
                                        EventBusHolder.getBus().post(new ChapterIndexEvent(NewBatchUIActivity.this.totalChapterNumber));
                                    } else {
                                        EventBusHolder.getBus().post(new ChapterIndexEvent(Integer.parseInt(extractDigits(selectedBatch.getNum()))));
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                    }

                    // Closes only when getChapters is not null. A success response without a
                    // chapter list leaves the sheet open.
                    finish();
                }
            } else {
                ActivityStackManager.showToast(NewBatchUIActivity.this, getString(R.string.intent_fail_str));
            }
        }

        /**
         * params come in the order performAction passes them: token, book id, toc id, starting
         * chapter and count.
         */
        private BatchPayResponse fetchBatchPay(String... params) {
            try {
                BatchPayResponse localBatchPayResponse = null;
                // The BookInfo built here only feeds the request report. bookId and tocId travel
                // in params.
                BookInfo bookInfo = new BookInfo();
                bookInfo.setId(bookId);
                bookInfo.setTitle(chapterName);

                // When the network is down or a free purchase is allowed, it uses the batchPay
                // overload that takes an extra false argument.
                if (UserManager.isNetworkAvailable(context) && !NewBatchUIActivity.this.canUseFreeBuy) {
                    ApiClient.init();
                    BatchPayResponse response = ApiClient.getService().batchPay(params[0], params[1], params[2], params[3], params[4], new ReportBuilder[]{(new HttpRequestReportBuilder()).setBookInfo(bookInfo)});
                    localBatchPayResponse = response;
                } else {
                    ApiClient.init();
                    BatchPayResponse response = ApiClient.getService().batchPay(params[0], params[1], params[2], params[3], params[4], false, new ReportBuilder[]{(new HttpRequestReportBuilder()).setBookInfo(bookInfo)});
                    localBatchPayResponse = response;
                }

                return localBatchPayResponse;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public BatchPayTask(Context paramContext) {
            super(paramContext);
        }
    }

    /**
     * Requests the price for the chosen batch and fills in the total, discount, voucher and
     * balance rows. It then decides whether the pay button buys, recharges or (on failure)
     * retries.
     */
    final class BatchPriceTask extends ApiTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchBatchPrice(Arrays.copyOf(params, params.length, String[].class));
        }

        @Override
        protected void onPostExecute(Object result) {
            BatchPayPriceResponse response = (BatchPayPriceResponse) result;
            super.onPostExecute(response);
            // A null response (any exception in fetchBatchPrice) and a response that is not ok
            // both fall through to the retry state at the end.
            if (response != null && response.isOk()) {
                payLeftTextView.setVisibility(View.VISIBLE);
                payBanTextView.setVisibility(View.VISIBLE);
                // Stored for BalanceTask, which reads it when it refreshes the voucher row.
                allowVoucher = response.isAllowVoucher();
                // The discount info only changes the rate shown in the adapter rows. The price
                // rows below use the response's own getDiscount.
                if (response.getBookDiscountInfo() != null) {
                    chapterAdapter.setRate(response.getBookDiscountInfo().getPriceDiscount(), true);
                    chapterAdapter.setRateVisible(response.getBookDiscountInfo().isPriceDiscountEnabled());
                    chapterAdapter.notifyDataSetChanged();
                }
                // When offers is null, none of the rows, payAction or the free label change, and
                // only the whole-book check below runs. A non-empty list and an empty list fill
                // the rows the same way, but only the non-empty branch sets requiredAmount.
                if (response.getOffers() != null) {
                    if (response.getOffers().size() > 0) {
                        if (selectedBatch != null) {
                            int whereFromIndex = -1;
                            // Throws NullPointerException if the "WhereFrom" extra was absent.
                            // Values other than "1" and "2" leave the chapter text unchanged.
                            switch (whereFrom) {
                                case "1":
                                    whereFromIndex = 0;
                                    break;
                                case "2":
                                    whereFromIndex = 1;
                                    break;
                            }

                            switch (whereFromIndex) {
                                case 0:
                                    if (!needPay || (selectedBatch.getNum().equals("本章"))) {
                                        chapterTextView.setText("从本章开始");
                                    } else {
                                        chapterTextView.setText("从本章开始");
                                    }
                                    break;
                                case 1:
                                    chapterTextView.setText("从本章开始");
                                    break;
                            }

                            // A count of 1, whether from "本章" or a level like "剩余1章", is displayed
                            // as "本章" with the surrounding labels hidden.
                            if (selectedBatch.getNum().equals("本章") || extractDigits(selectedBatch.getNum()).equals("1")) {
                                // 本章 passes only the first test and 剩余1章 only the second. Either
                                // way the result shows 本章 with the side labels hidden.
                                if (selectedBatch.getNum().equals("本章")) {
                                    chapterNumTextView.setText(selectedBatch.getNum());
                                    chapterLeftTextView.setVisibility(View.INVISIBLE);
                                    chapterRightTextView.setVisibility(View.INVISIBLE);
                                }
                                if (extractDigits(selectedBatch.getNum()).equals("1")) {
                                    chapterNumTextView.setText("本章");
                                    chapterLeftTextView.setVisibility(View.INVISIBLE);
                                    chapterRightTextView.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                // Counts above one show their digits between the two side labels.
                                // For example, 后40章 shows 40.
                                chapterLeftTextView.setVisibility(View.VISIBLE);
                                chapterRightTextView.setVisibility(View.VISIBLE);
                                chapterNumTextView.setText(extractDigits(selectedBatch.getNum()));
                            }

                        }

                        // The price string is shown as received. Both price strings are parsed to
                        // int only further down.
                        totalBanTextView.setText(response.getPrice() + "书币");

                        // A discount of 0 or 1 means no discount. The float tolerance avoids exact
                        // comparison.
                        if (-0.0001f < response.getDiscount() && response.getDiscount() < 0.0001f)
                        {
                            discountTextView.setText("优惠折扣  (无)");
                            discountTypeTextView.setVisibility(View.GONE);
                        } else if (Math.abs(response.getDiscount() - 1) < 0.0001f) {
                            discountTextView.setText("优惠折扣  (无)");
                            discountTypeTextView.setVisibility(View.GONE);
                        } else {

                            // The discount is a fraction shown in tenths, for example 0.85 becomes
                            // "8.5折".
                            float showDisCount = response.getDiscount() * 10;
                            // The pattern always keeps one decimal, so a discount of 0.8 shows as
                            // 8.0折.
                            DecimalFormat decimalFormat = new DecimalFormat("##0.0");
                            String p = decimalFormat.format(showDisCount);
                            discountTextView.setText("优惠折扣  (" + p + "折)");
                            // The type label is shown only when the response has one. Otherwise it
                            // keeps the visibility it had before.
                            if (response.getDiscountType() != null) {
                                discountTypeTextView.setVisibility(View.VISIBLE);
                                discountTypeTextView.setText(response.getDiscountType());
                            }
                        }

                        // Price strings must be integers, or parseInt throws. For example, price
                        // "200" and real price "170" give a saving of 170 less than 200, which is
                        // 30.
                        int youhui = Integer.parseInt(response.getPrice()) - Integer.parseInt(response.getRealPrice());

                        disBanTextView.setText("优惠" + youhui + "书币");
                        // The real price is the amount after discount, and it is what gets
                        // compared with the payable balance here and in BalanceTask.
                        requiredAmount = Integer.parseInt(response.getRealPrice());
                        if (response.isAllowVoucher()) {
                            // A zero or negative voucher balance is shown as 0书币.
                            if (voucherBalance > 0) {
                                voucherTextView.setText(voucherBalance + "书币");
                            } else {
                                voucherTextView.setText(0 + "书币");
                            }

                            voucherTagTextView.setVisibility(View.VISIBLE);
                        } else {
                            // Greys out the voucher label and its value with a fixed light grey
                            // and hides the tag.
                            voucherTagTextView.setVisibility(View.GONE);
                            voucherTextView.setText("本书不支持追书券折扣");
                            voucherLeftTextView.setTextColor(Color.parseColor("#FFdfdfdf"));
                            voucherTextView.setTextColor(Color.parseColor("#FFdfdfdf"));
                        }
                        balanceTextView.setText(cornBalance + "书币");
                        payBanTextView.setText(response.getRealPrice() + "书币");
                        if (!response.isAllowVoucher()) {
                            // Example: 300 coins and 50 vouchers give 300 when vouchers are not
                            // allowed and 350 when they are.
                            payableBalance = cornBalance;
                        } else {
                            payableBalance = cornBalance + voucherBalance;
                        }

                        // When bean vouchers are allowed, vouchers count even if isAllowVoucher is
                        // false.
                        if (response.isAllowBeanVoucher()) {
                            payableBalance = cornBalance + voucherBalance;
                        }

                        AdvertHelper.updatePayButton(payButton, NewBatchUIActivity.this);
                        // 判断余额是否充足
                        boolean isEnough = payableBalance >= Integer
                                .parseInt(response.getRealPrice());

                        if (isEnough) {
                            // 余额充足则不显示充值提示，按钮显示'确认购买'
                            noMoneyTextView.setVisibility(View.GONE);
                            payButton.setText("确认购买");
                            payAction = 1;

                            // Event 37 is reported with param2 "1" when the balance covers the
                            // price and "0" when it does not.
                            HashMap<String, String> 点击量 = new HashMap<>();
                            点击量.put("param1", bookId);
                            点击量.put("param2", "1");
                            UserManager.reportEvent("37", UserManager.getDeviceId(), null, 点击量);

                        } else {
                            noMoneyTextView.setVisibility(View.VISIBLE);
                            // If the read-market helper takes over the button, payAction keeps its
                            // previous value.
                            if (!ReadMarketManager.getInstance().updateConfirmButton(NewBatchUIActivity.this, payButton)) {
                                payButton.setText(R.string.no_money_str);
                                payAction = 2;
                            }

                            HashMap<String, String> 点击量 = new HashMap<>();
                            点击量.put("param1", bookId);
                            点击量.put("param2", "0");
                            UserManager.reportEvent("37", UserManager.getDeviceId(), null, 点击量);
                        }

                    } else {
                        if (selectedBatch != null) {
                            int whereFromIndex = -1;
                            switch (whereFrom) {
                                case "1":
                                    whereFromIndex = 0;
                                    break;
                                case "2":
                                    whereFromIndex = 1;
                                    break;
                            }

                            switch (whereFromIndex) {
                                case 0:
                                    if (!needPay || (selectedBatch.getNum().equals("本章"))) {
                                        chapterTextView.setText("从本章开始");
                                    } else {
                                        chapterTextView.setText("从本章开始");
                                    }
                                    break;
                                case 1:
                                    chapterTextView.setText("从本章开始");
                                    break;
                            }

                            if (selectedBatch.getNum().equals("本章") || extractDigits(selectedBatch.getNum()).equals("1")) {
                                if (selectedBatch.getNum().equals("本章")) {
                                    chapterNumTextView.setText(selectedBatch.getNum());
                                    chapterLeftTextView.setVisibility(View.INVISIBLE);
                                    chapterRightTextView.setVisibility(View.INVISIBLE);
                                }

                                if (extractDigits(selectedBatch.getNum()).equals("1")) {
                                    chapterNumTextView.setText("本章");
                                    chapterLeftTextView.setVisibility(View.INVISIBLE);
                                    chapterRightTextView.setVisibility(View.INVISIBLE);
                                }
                            } else {

                                chapterNumTextView.setText(extractDigits(selectedBatch.getNum()));
                                chapterLeftTextView.setVisibility(View.VISIBLE);
                                chapterRightTextView.setVisibility(View.VISIBLE);

                            }

                        }

                        totalBanTextView.setText(response.getPrice() + "书币");
                        if (-0.0001f < response.getDiscount() && response.getDiscount() < 0.0001f)
                        {
                            discountTextView.setText("优惠折扣  (无)");
                            discountTypeTextView.setVisibility(View.GONE);
                        } else if (Math.abs(response.getDiscount() - 1) < 0.0001f) {
                            discountTextView.setText("优惠折扣  (无)");
                            discountTypeTextView.setVisibility(View.GONE);
                        } else {
                            float showDisCount = response.getDiscount() * 10;
                            DecimalFormat decimalFormat = new DecimalFormat("##0.0");
                            String p = decimalFormat.format(showDisCount);

                            discountTextView.setText("优惠折扣  (" + p + "折)");
                            if (response.getDiscountType() != null) {
                                discountTypeTextView.setVisibility(View.VISIBLE);
                                discountTypeTextView.setText(response.getDiscountType());
                            }
                        }

                        // As in the branch above. For example, price 100 with real price 100 shows
                        // a saving of 0.
                        int youhui = Integer.parseInt(response.getPrice()) - Integer.parseInt(response.getRealPrice());

                        disBanTextView.setText("优惠" + youhui + "书币");
                        if (response.isAllowVoucher()) {
                            voucherTagTextView.setVisibility(View.VISIBLE);
                            if (voucherBalance > 0) {
                                voucherTextView.setText(voucherBalance + "书币");
                            } else {
                                voucherTextView.setText(0 + "书币");
                            }
                        } else {
                            voucherTagTextView.setVisibility(View.GONE);
                            voucherTextView.setText("本书不支持追书券折扣");
                            voucherLeftTextView.setTextColor(Color.parseColor("#FFdfdfdf"));
                            voucherTextView.setTextColor(Color.parseColor("#FFdfdfdf"));
                        }
                        balanceTextView.setText(cornBalance + "书币");
                        payBanTextView.setText(response.getRealPrice() + "书币");
                        if (!response.isAllowVoucher()) {
                            payableBalance = cornBalance;
                        } else {
                            payableBalance = cornBalance + voucherBalance;
                        }

                        if (response.isAllowBeanVoucher()) {
                            payableBalance = cornBalance + voucherBalance;
                        }

                        AdvertHelper.updatePayButton(payButton, NewBatchUIActivity.this);
                        // 判断余额是否充足
                        boolean isEnough = payableBalance >= Integer
                                .parseInt(response.getRealPrice());

                        if (isEnough) {
                            // 余额充足则不显示充值提示，按钮显示'确认购买'
                            noMoneyTextView.setVisibility(View.GONE);

                            HashMap<String, String> 点击量 = new HashMap<>();
                            点击量.put("param1", bookId);
                            点击量.put("param2", "1");
                            UserManager.reportEvent("37", UserManager.getDeviceId(), null, 点击量);

                            payButton.setText("确认购买");
                            payAction = 1;
                        } else {
                            noMoneyTextView.setVisibility(View.VISIBLE);
                            if (!ReadMarketManager.getInstance().updateConfirmButton(NewBatchUIActivity.this, payButton)) {
                                payButton.setText(R.string.no_money_str);
                                payAction = 2;
                            }

                            HashMap<String, String> 点击量 = new HashMap<>();
                            点击量.put("param1", bookId);
                            点击量.put("param2", "0");
                            UserManager.reportEvent("37", UserManager.getDeviceId(), null, 点击量);
                        }

                    }
                    try {
                        // A real price of "0" relabels the button but keeps the payAction chosen
                        // above.
                        if (response.getRealPrice().equals("0")) {
                            noMoneyTextView.setVisibility(View.GONE);
                            payButton.setText("免费下载");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

                try {
                    // Whole-book mode hides auto-buy and the chapter chooser, since the amount is
                    // fixed.
                    if (batchBookBuyType == 9) {
                        chapterTextView.setText("全本购买");
                        autoBuyLayout.setVisibility(View.GONE);
                        moreLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // In the retry state the button reads 重新获取 and payAction is 3, so the next tap
                // repeats the price request. Auto-buy is unchecked on screen only, without writing
                // the saved preference.
                payBanTextView.setVisibility(View.VISIBLE);
                voucherTextView.setText(voucherBalance + "书币");
                balanceTextView.setText(cornBalance + "书币");
                totalBanTextView.setText("章节总额获取失败");
                disBanTextView.setText("优惠信息获取失败");
                autoBuyCheckBox.setChecked(false);
                payBanTextView.setText("服务器开了一个小差，请重新获取应付金额");
                payBanTextView.setTextColor(getResources().getColor(R.color.text_gray_B7));
                // setTextSize with a plain number uses sp, the TextView default unit.
                payBanTextView.setTextSize(13);
                noMoneyTextView.setVisibility(View.GONE);
                payButton.setText("重新获取");
                payAction = 3;
            }
        }

        /**
         * Same parameter order as fetchBatchPay: token, book id, toc id, starting chapter and
         * count.
         */
        private BatchPayPriceResponse fetchBatchPrice(String... params) {
            try {
                ApiClient.init();
                BatchPayPriceResponse response = ApiClient.getService()
                        .getBatchPrice(params[0], params[1], params[2],
                                params[3], params[4]);

                return response;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public BatchPriceTask(Context paramContext) {
            super(paramContext);
        }
    }

    /**
     * Loads the server's discount levels and builds the list shown in the chooser: "本章", then a
     * "后N章" entry per level, then "剩余N章". It then chooses the initial selection and requests its
     * price.
     */
    final class BatchListTask extends ApiTask {

        @Override
        protected Object doInBackground(Object[] params) {
            // The level list request carries no book or user data.
            return fetchBatchList();
        }

        @Override
        protected void onPostExecute(Object result) {
            BatchResponse response = (BatchResponse) result;
            super.onPostExecute(response);
            if (response != null && response.isOk()) {
                // A null levels list skips list building and selection and leaves the adapter
                // empty. Whole-book mode below still runs.
                if (response.getLevels() != null) {
                    List<BatchResponse.Batch> maintList = response.getLevels();
                    // An empty level list skips thresholds and prefixes, but the list still gets
                    // the 本章 and 剩余 entries below.
                    if (maintList.size() > 0) {
                        // Levels are taken as sorted by ascending count. More than three levels
                        // leave the thresholds at 0. Case 0 can never run inside the size check
                        // above.
                        switch (maintList.size()) {
                            case 0:
                                NewBatchUIActivity.this.topThreshold = 0;
                                NewBatchUIActivity.this.middleThreshold = 0;
                                NewBatchUIActivity.this.lowerThreshold = 0;
                                NewBatchUIActivity.this.topDiscount = 0;
                                NewBatchUIActivity.this.middleDiscount = 0;
                                NewBatchUIActivity.this.lowerDiscount = 0;
                                break;
                            // One level sets only the top pair, so the middle and lower pairs stay
                            // 0.
                            case 1:
                                NewBatchUIActivity.this.topThreshold = Integer.parseInt(maintList.get(0).getNum());
                                NewBatchUIActivity.this.topDiscount = maintList.get(0).getDiscount();
                                break;
                            // Two levels set the top and lower pairs, and the middle pair stays 0.
                            case 2:
                                NewBatchUIActivity.this.topThreshold = Integer.parseInt(maintList.get(1).getNum());
                                NewBatchUIActivity.this.lowerThreshold = Integer.parseInt(maintList.get(0).getNum());
                                NewBatchUIActivity.this.topDiscount = maintList.get(1).getDiscount();
                                NewBatchUIActivity.this.lowerDiscount = maintList.get(0).getDiscount();
                                break;
                            case 3:
                                NewBatchUIActivity.this.topThreshold = Integer.parseInt(maintList.get(2).getNum());
                                NewBatchUIActivity.this.middleThreshold = Integer.parseInt(maintList.get(1).getNum());
                                NewBatchUIActivity.this.lowerThreshold = Integer.parseInt(maintList.get(0).getNum());
                                NewBatchUIActivity.this.topDiscount = maintList.get(2).getDiscount();
                                NewBatchUIActivity.this.middleDiscount = maintList.get(1).getDiscount();
                                NewBatchUIActivity.this.lowerDiscount = maintList.get(0).getDiscount();
                                break;
                        }

                        for (int i = 0; i < maintList.size(); i++) {
                            // Compares before the labels get their prefix, so getNum must still be
                            // a plain number here. A level equal to the remaining count is not
                            // clickable.
                            if (remainingChapters > Integer.parseInt(maintList.get(i).getNum())) {
                                maintList.get(i).setCanClick(true);
                            } else {
                                maintList.get(i).setCanClick(false);
                            }

                        }

                        // From here on, counts are read back with extractDigits.
                        for (int i = 0; i < maintList.size(); i++) {
                            // Example: a level with num 40 becomes 后40章.
                            maintList.get(i).setNum(
                                    "后" + maintList.get(i).getNum() + "章");
                        }
                    }

                    // The 本章 entry always has discount 0 and is always clickable.
                    BatchResponse.Batch newBatch = new BatchResponse.Batch();
                    newBatch.setDiscount(0);
                    newBatch.setNum("本章");
                    newBatch.setCanClick(true);
                    // The list from the response is modified in place, which requires it to be
                    // mutable.
                    maintList.add(0, newBatch);

                    // The 剩余 entry is built last and appended, so it always sits at the final
                    // index.
                    BatchResponse.Batch batch = new BatchResponse.Batch();

                    // The same value as remainingChapters, computed again from the same fields.
                    int num = totalChapterNumber - currentChapterNumber;

                    // Example with thresholds 10, 40 and 100 and 57 remaining: 57 is over 40 and
                    // below 100, so it gets the middle discount. A count equal to the middle
                    // threshold gets no discount.
                    if (num > NewBatchUIActivity.this.topThreshold) {
                        batch.setDiscount(NewBatchUIActivity.this.topDiscount);
                    } else if (num > NewBatchUIActivity.this.middleThreshold && NewBatchUIActivity.this.topThreshold > num) {
                        batch.setDiscount(NewBatchUIActivity.this.middleDiscount);
                    } else if (num > NewBatchUIActivity.this.lowerThreshold && NewBatchUIActivity.this.middleThreshold > num) {
                        // With thresholds 10, 40 and 100, a count of 100 reaches the top-equals
                        // test and gets the top discount. A count of 5 matches no test, so no
                        // discount is set on the entry.
                        batch.setDiscount(NewBatchUIActivity.this.lowerDiscount);
                    } else if (num == NewBatchUIActivity.this.topThreshold) {
                        batch.setDiscount(NewBatchUIActivity.this.topDiscount);
                    } else if (num == NewBatchUIActivity.this.lowerThreshold) {
                        batch.setDiscount(NewBatchUIActivity.this.lowerDiscount);
                    }
                    // Always clickable, unlike the server levels, even when its count equals a
                    // level's count.
                    batch.setCanClick(true);

                    // When no chapters remain, the label still reads one chapter so the entry
                    // never shows zero.
                    if (num > 0) {
                        batch.setNum("剩余" + num + "章");
                    } else {
                        batch.setNum("剩余" + "1" + "章");
                    }

                    // Final order: 本章 at 0, the server levels from 1 in response order, then 剩余
                    // last. With three levels maxIndex is 4.
                    maintList.add(batch);
                    chapterAdapter.setItems(maintList);
                    chapterAdapter.notifyDataSetChanged();

                    // A saved position exists only after the user has picked a non-"剩余" item. It
                    // may be out of range if the level list has shrunk since.
                    int chapterPosition = AdvertHelper.getInt(NewBatchUIActivity.this, "new_batch_choonse_chatper_position", -1);
                    int maxIndex = maintList.size() - 1;
                    // Each path below sets the adapter's highlight, selectedBatch and, when a
                    // request is sent, selectedPosition. In whole-book mode the price request is
                    // made further down instead.
                    if (chapterPosition >= 0) {
                        // With fewer than 100 remaining, the saved choice is ignored and the "剩余"
                        // entry is selected.
                        if (remainingChapters < 100) {
                            selectedBatch = (BatchResponse.Batch) chapterAdapter.getItem(maxIndex);
                            chapterAdapter.setSelectedPosition(maxIndex);
                            if (!selectedBatch.getNum().equals("本章")) {
                                if (account != null && account.getToken() != null && bookId != null && tocId != null && batchBookBuyType != 9) {
                                    new BatchPriceTask(NewBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), extractDigits(((BatchResponse.Batch) chapterAdapter.getItem(maxIndex)).getNum()));
                                    // selectedPosition changes only when the request is sent, so
                                    // it keeps its previous value when a token or id is missing.
                                    selectedPosition = maxIndex;
                                }
                            } else {
                                if (account != null && account.getToken() != null && bookId != null && tocId != null && batchBookBuyType != 9) {
                                    new BatchPriceTask(NewBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), "1");
                                    selectedPosition = 0;
                                }
                            }
                        } else {
                            // 选中上次选中的位置
                            chapterAdapter.setSelectedPosition(chapterPosition);
                            selectedBatch = (BatchResponse.Batch) chapterAdapter.getItem(chapterPosition);
                            if (!selectedBatch.getNum().equals("本章")) {
                                if (account != null && account.getToken() != null && bookId != null && tocId != null) {
                                    new BatchPriceTask(NewBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), extractDigits(((BatchResponse.Batch) chapterAdapter.getItem(chapterPosition)).getNum()));
                                    selectedPosition = chapterPosition;
                                }
                            } else {
                                if (account != null && account.getToken() != null && bookId != null && tocId != null && batchBookBuyType != 9) {
                                    new BatchPriceTask(NewBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), "1");
                                    selectedPosition = 0;
                                }
                            }
                        }
                    } else {
                        // With no saved position, whereFrom picks the start. "1" selects by
                        // remaining count, "2" selects 本章, and any other value selects nothing, so
                        // selectedBatch stays null.
                        int whereFromIndex = -1;
                        switch (whereFrom) {
                            case "1":
                                whereFromIndex = 0;
                                break;
                            case "2":
                                whereFromIndex = 1;
                                break;
                        }

                        switch (whereFromIndex) {
                            case 0:
                                if (needPay) {
                                    chapterTextView.setText("从本章开始");
                                } else {
                                    chapterTextView.setText("从本章开始");
                                }

                                // Index 1 is the first server level. It assumes at least one level
                                // exists, or index 1 would be the "剩余" entry.
                                if (remainingChapters >= 10) {
                                    // Example: 57 remaining selects index 1, the first level. 6
                                    // remaining selects the 剩余6章 entry at maxIndex.
                                    chapterAdapter.setSelectedPosition(1);
                                    selectedPosition = 1;
                                    selectedBatch = (BatchResponse.Batch) chapterAdapter.getItem(1);
                                    if (account != null && account.getToken() != null && bookId != null && tocId != null && batchBookBuyType != 9) {
                                        new BatchPriceTask(NewBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), extractDigits(((BatchResponse.Batch) chapterAdapter.getItem(1)).getNum()));
                                    }
                                } else {
                                    selectedPosition = maxIndex;
                                    chapterAdapter.setSelectedPosition(selectedPosition);
                                    selectedBatch = (BatchResponse.Batch) chapterAdapter.getItem(selectedPosition);
                                    if (account != null && account.getToken() != null && bookId != null && tocId != null && batchBookBuyType != 9) {
                                        new BatchPriceTask(NewBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), extractDigits(((BatchResponse.Batch) chapterAdapter.getItem(selectedPosition)).getNum()));
                                    }
                                }

                                break;
                            case 1:
                                // Index 0 is always the 本章 entry added above, so this path prices
                                // a single chapter.
                                chapterAdapter.setSelectedPosition(0);
                                selectedBatch = (BatchResponse.Batch) chapterAdapter.getItem(0);
                                if (selectedBatch.getNum().equals("本章")) {
                                    if (account != null && account.getToken() != null && bookId != null && tocId != null && batchBookBuyType != 9) {
                                        new BatchPriceTask(NewBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), "1");
                                        selectedPosition = 0;
                                    }
                                }

                                break;
                        }
                    }
                }

                // Whole-book mode requests the price from chapter "1" for the total count, in
                // addition to any request made above.
                if (batchBookBuyType == 9) {
                    if (account != null && account.getToken() != null && bookId != null && tocId != null) {
                        // Example: a book of 120 chapters sends starting chapter "1" and count
                        // "120".
                        new BatchPriceTask(NewBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, "1", NewBatchUIActivity.this.totalChapterNumber + "");
                    }

                    chapterTextView.setText("全本购买");
                    moreLayout.setVisibility(View.GONE);
                }

            } else {
                // Sets the same retry state as a failed price request. The button reads 重新获取 and
                // payAction becomes 3.
                payBanTextView.setVisibility(View.VISIBLE);
                voucherTextView.setText(voucherBalance + "书币");
                balanceTextView.setText(cornBalance + "书币");
                totalBanTextView.setText("章节总额获取失败");
                disBanTextView.setText("优惠信息获取失败");
                autoBuyCheckBox.setChecked(false);
                payBanTextView.setText("服务器开了一个小差，请重新获取应付金额");
                payBanTextView.setTextColor(getResources().getColor(R.color.text_gray_B7));
                payBanTextView.setTextSize(13);
                payButton.setText("重新获取");
                noMoneyTextView.setVisibility(View.GONE);
                payAction = 3;
            }

            // Auto-buy defaults to checked for books without a saved choice, including after a
            // failed load.
            boolean isChecked = AdvertHelper.getBoolean(NewBatchUIActivity.this, "auto_buy_chapter" + bookId, true);
            // Runs after both success and failure, so the saved choice always overrides the
            // unchecked state set by the failure branch.
            autoBuyCheckBox.setChecked(isChecked);
        }

        /**
         * Any exception becomes null, which onPostExecute shows as the retry state.
         */
        private BatchResponse fetchBatchList() {
            try {
                ApiClient.init();
                BatchResponse response = ApiClient.getService().getBatchList();
                return response;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Uses ApiTask's no-argument constructor, while the other tasks pass the activity as
         * context.
         */
        private BatchListTask() {
        }
    }

    /**
     * Updates the selection and switches back to the config panel only for clickable items, then
     * re-requests the price. Whole-book mode skips the request.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        selectedBatch = (BatchResponse.Batch) chapterAdapter.getItem(position);

        if (!(selectedBatch == null)) {

            // A level that is not clickable leaves the chooser open and selectedPosition
            // unchanged, though selectedBatch already points at that level.
            if (((BatchResponse.Batch) chapterAdapter.getItem(position)).isCanClick()) {
                configLayout.setVisibility(View.VISIBLE);
                chooseLayout.setVisibility(View.GONE);
                selectedPosition = position;
                chapterAdapter.setSelectedPosition(position);
                ReadMarketManager.getInstance().updateBuyView(this);

                // The "剩余" entry is not saved, because its position and count change as reading
                // progresses.
                if (!selectedBatch.getNum().contains("剩余")) {
                    AdvertHelper.putValue(this, "new_batch_choonse_chatper_position", position);
                }
            }

            // Uses the same clickable test as above, so only clickable items trigger a price
            // request, and that response updates the rows and payAction.
            if (selectedBatch.isCanClick()) {

                if (selectedBatch.getNum().equals("本章")) {
                    if (account != null && account.getToken() != null && bookId != null && tocId != null && batchBookBuyType != 9) {
                        new BatchPriceTask(NewBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), "1");
                    }
                } else {
                    if (account != null && account.getToken() != null && bookId != null && tocId != null && batchBookBuyType != 9) {
                        new BatchPriceTask(NewBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), extractDigits(selectedBatch.getNum()));
                    }
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Removes the activity from the event bus it joined in onCreate.
        super.onDestroy();
        EventBusHolder.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // overridePendingTransition has to follow super.onBackPressed, which finishes the
        // activity, so the slide-down animation matches the empty-area taps.
        overridePendingTransition(R.anim.new_batch_up, R.anim.new_batch_down);
    }

}
