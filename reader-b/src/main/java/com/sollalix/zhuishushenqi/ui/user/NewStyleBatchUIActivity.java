/*
 * Purchase screen for buying the current chapter, a fixed batch of following chapters, the rest of
 * the book, or (for buy type 9) the whole book, driven by book, table-of-contents and
 * chapter-position intent extras. onCreate starts two background tasks: BatchListTask loads the
 * server's batch tiers, builds the option list, picks a default option and asks for a price quote;
 * BookPriceTask fetches a discount text for the list adapter. Each quote from BatchPricePriceTask
 * fills the summary panel and sets payAction, which handlePayAction reads to buy, handle low funds
 * or ask for the quote again. Coin and voucher balances are cached in AdvertHelper preferences and
 * refreshed by PayBalanceTask. A successful BatchPayTask updates those caches, posts BatchPayEvent
 * and ChapterIndexEvent on the shared event bus and closes the screen.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

import com.squareup.otto.Subscribe;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.adapter.BatchChooseAdapter;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.event.BatchPayEvent;
import com.sollalix.zhuishushenqi.event.ChapterIndexEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.RechargeEvent;
import com.sollalix.zhuishushenqi.event.ToggleEvent;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.BatchPayPriceResponse;
import com.sollalix.zhuishushenqi.model.BatchPayResponse;
import com.sollalix.zhuishushenqi.model.BatchResponse;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookPriceInfo;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.report.event.HttpRequestReportBuilder;
import com.sollalix.zhuishushenqi.report.event.ReportBuilder;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.AppFeedbackDialog;
import com.sollalix.zhuishushenqi.util.EventTracker;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.me.lewisdeane.ldialogs.LDialogBuilder;

/**
 * Three panels share the window: configLayout (price summary and pay button), chooseLayout (the
 * chapter option list) and msgLayout (an explanation). onClick shows one of them at a time, and
 * the empty layouts close the screen.
 */
public class NewStyleBatchUIActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Holds the option list that BatchListTask builds: "本章" at index 0, then the tiers as "后N章",
     * then one "剩余N章" entry last.
     */
    private BatchChooseAdapter chapterAdapter;
    Button payBtn;
    private View configLayout;
    private View chooseLayout;
    private View msgLayout;
    private View buyConfigMsgLayout;
    private View configEmptyLayout;
    private View chapterEmptyLayout;
    private View explainEmptyLayout;
    private View chapterBackLayout;
    private View explainBackLayout;
    private TextView configChapterTv;
    private TextView configSwitchTv;
    private TextView configExplainTv;
    private TextView chapterLeftTv;
    private TextView chapterNumTv;
    private TextView chapterRightTv;
    private TextView totalBanTv;
    private TextView discountTv;
    private TextView discountTypeTv;
    private TextView disBanTv;
    private TextView disVourLeftTv;
    private TextView disVourTv;
    private TextView disVourTagTv;
    private TextView banTv;
    private TextView payLeftTv;
    private TextView payBanTv;
    private TextView goToTaskTv;
    private ImageView configSwitchImage;
    private ListView chapterListView;
    private LinearLayout configSwitchLayout;
    private LinearLayout refreshLayout;
    private CheckBox configCheck;
    private FrameLayout configMoreLayout;
    private FrameLayout autoBuyLayout;
    /**
     * Set only by the switch toggle in onClick. It is not loaded from the saved collapse
     * preference in onCreate.
     */
    private boolean configCollapsed = false;
    /**
     * Chooses what the pay button does in handlePayAction: 1 buys, 2 takes the low-funds path, 3
     * asks for the price again. The starting value -1 matches no case, so a tap before any quote
     * or failure result does nothing.
     */
    private int payAction = -1;
    /**
     * Index in the adapter of the chosen option. It is passed to getBatchText after a batch
     * purchase starts.
     */
    private int selectedPosition = -1;
    private Account account;
    /**
     * Chapter counts of the highest, middle and lowest server tiers, filled by BatchListTask
     * according to how many tiers came back. Any tier that is not filled stays 0.
     */
    private int topLevelNum, midLevelNum, lowLevelNum;
    private float topDiscount, midDiscount, lowDiscount;
    /**
     * The option that every price request and purchase is built from. Its label is read both as a
     * keyword ("本章") and as digits by extractDigits.
     */
    private BatchResponse.Batch selectedBatch;
    /**
     * Intent flag. When whereFrom is "1", true makes the start label read "从本章开始"; otherwise it
     * reads "从下章开始" unless "本章" is chosen.
     */
    private boolean needPay;
    private boolean allowVoucher;
    private String bookId,tocId;
    /**
     * Intent "WhereFrom" value, which is switched on as a string. Only "1" and "2" have branches.
     */
    private String whereFrom;
    private String chapterName;
    /**
     * Real price from the last quote that had offers. PayBalanceTask compares the refreshed
     * balance against it after a recharge.
     */
    private int requiredMoney;
    private int currentChapterOrder;
    private int currentChapterNumber;
    private int totalChapterNumber;
    /**
     * When true, payChapters always uses batchPayWithOption, even in the default pay mode.
     */
    private boolean canUseFreeBuy;
    /**
     * When 9, the screen becomes a whole-book purchase: the price covers totalChapterNumber
     * chapters from chapter "1", the option list is hidden, and each ChapterIndexEvent carries
     * totalChapterNumber.
     */
    private int batchBookBuyType;
    /**
     * Intent total minus current chapter number. BatchListTask uses it to enable tiers and choose
     * the default option.
     */
    private int remainingChapters = -1;
    private String discountText;
    /**
     * Last text chosen by getBatchText. It keeps its old value when that method gets a position
     * outside 0 to 4.
     */
    private String batchItemText = "";
    private boolean isQuestionUser;
    private boolean isNotQuestionUser;
    //书币余额
    private int cornBalance;
    //可用书劵数
    private int voucherBalance;
    //可用于支付的余额
    private int payableAmount = 0;


    /**
     * Changes visibility only when the value differs, and does nothing for a null view.
     */
    private static void setVisibilityIfChanged(View view, int value) {
        if (view != null) {
            if (view.getVisibility() != value) {
                view.setVisibility(value);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; Android throws if a window
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.new_reader_page_buy_layout);
        // Resets shared static flags. goToTaskCenter is read in onResume to decide on a balance
        // refresh, so a leftover true would cause an extra fetch.
        ZSReaderSDK.isFromBookShelf = false;
        ZSReaderSDK.goToTaskCenter = false;
        // Snapshot of the signed-in account. handlePayAction reads its token without a null check,
        // while the price-request paths check for null first.
        account = AccountUtils.getAccount();
        //注册事件总线
        EventBusHolder.getBus().register(this);

        // View lookups and listeners must be in place before the tasks below finish, because their
        // onPostExecute writes straight into these views.
        configLayout = findViewById(R.id.new_buy_config_layout);
        chooseLayout = findViewById(R.id.new_buy_choose_layout);
        msgLayout = findViewById(R.id.new_buy_msg_layout);
        configEmptyLayout = findViewById(R.id.new_buy_config_empty_layout);
        configChapterTv = (TextView) findViewById(R.id.new_buy_config_chapter_tv);
        configSwitchLayout=(LinearLayout)findViewById(R.id.new_buy_config_switch_layout);
        configSwitchTv = (TextView) findViewById(R.id.new_buy_config_switch_tv);
        configSwitchImage=(ImageView)findViewById(R.id.new_buy_config_switch_image);
        configSwitchImage.setBackgroundResource(R.drawable.new_buy_layout_close);
        configExplainTv = (TextView) findViewById(R.id.new_buy_config_explain_tv);
        chapterLeftTv = (TextView) findViewById(R.id.new_buy_config_chapter_left_tv);
        chapterNumTv = (TextView) findViewById(R.id.new_buy_config_chapter_num_tv);
        chapterRightTv = (TextView) findViewById(R.id.new_buy_config_chapter_right_tv);
        totalBanTv = (TextView) findViewById(R.id.new_buy_config_total_ban_tv);
        configMoreLayout=(FrameLayout)findViewById(R.id.new_buy_config_more_layout);
        discountTv = (TextView) findViewById(R.id.new_buy_config_discount_tv);
        discountTypeTv= (TextView) findViewById(R.id.new_buy_config_discount_type);
        disBanTv = (TextView) findViewById(R.id.new_buy_config_dis_ban_tv);
        disVourLeftTv = (TextView) findViewById(R.id.new_buy_config_dis_vour_left_tv);
        disVourTagTv=(TextView) findViewById(R.id.new_buy_config_dis_vour_tag_tv);
        disVourTv = (TextView) findViewById(R.id.new_buy_config_dis_vour_tv);
        banTv = (TextView) findViewById(R.id.new_buy_config_ban_tv);
        refreshLayout =(LinearLayout) findViewById(R.id.new_buy_config_refersh_layout);
        configCheck = (CheckBox) findViewById(R.id.new_buy_config_check);
        payLeftTv = (TextView) findViewById(R.id.new_buy_config_pay_left_tv);
        payBanTv = (TextView) findViewById(R.id.new_buy_config_pay_ban_tv);
        payBtn = (Button) findViewById(R.id.new_buy_config_pay_btn);
        buyConfigMsgLayout = findViewById(R.id.buy_config_msg_layout);
        goToTaskTv = (TextView) findViewById(R.id.go_to_task);
        autoBuyLayout=(FrameLayout)findViewById(R.id.fl_auto_buy);
        configEmptyLayout.setOnClickListener(this);
        configExplainTv.setOnClickListener(this);
        configSwitchLayout.setOnClickListener(this);
        configMoreLayout.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);
        configCheck.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        goToTaskTv.setOnClickListener(this);
        // The bookId extra goes in as the task argument, and fetchBookPrice reads it as params[0].
        new BookPriceTask().startTask(getIntent().getStringExtra("bookId"));

        chapterBackLayout=(LinearLayout)findViewById(R.id.new_buy_chapter_back_layout);
        chapterEmptyLayout=findViewById(R.id.new_buy_chapter_empty_layout);
        chapterListView = (ListView) findViewById(R.id.new_buy_chapter_listview);
        // lowLevelNum is still 0 here because BatchListTask has not run yet. The real items arrive
        // later through setItems.
        chapterAdapter =new BatchChooseAdapter(this, LayoutInflater.from(this),lowLevelNum,0);
        chapterListView.setAdapter(chapterAdapter);
        chapterListView.setOnItemClickListener(this);
        chapterEmptyLayout.setOnClickListener(this);
        chapterBackLayout.setOnClickListener(this);

        explainBackLayout=(LinearLayout)findViewById(R.id.new_buy_explain_back_layout);
        explainEmptyLayout=findViewById(R.id.new_buy_explain_empty_layout);
        explainEmptyLayout.setOnClickListener(this);
        explainBackLayout.setOnClickListener(this);

        // Restores the collapsed or expanded message area from the preference that the switch
        // toggle in onClick writes. True means the area is hidden and the toggle offers "展开".
        boolean state = AdvertHelper.getBoolean(ZSReaderSDK.getInstance().getApplicationContext(), "new_batch_pay_layout_state", false);
        if (state) {
            buyConfigMsgLayout.setVisibility(View.GONE);
            configSwitchTv.setText("展开");
            configSwitchImage.setBackgroundResource(R.drawable.new_buy_layout_open);
        } else {
            buyConfigMsgLayout.setVisibility(View.VISIBLE);
            configSwitchTv.setText("收起");
            configSwitchImage.setBackgroundResource(R.drawable.new_buy_layout_close);
        }
        // Loads the cached balances before any quote arrives, because BatchPricePriceTask compares
        // the real price against them.
        refreshBalance();
        Intent intent = getIntent();
        chapterName=intent.getStringExtra("chapterName");
        needPay = intent.getBooleanExtra("needPay", false);
        whereFrom = intent.getStringExtra("WhereFrom");
        bookId = intent.getStringExtra("bookId");
        tocId=intent.getStringExtra("tocID");
        canUseFreeBuy = intent.getBooleanExtra("CAN_USE_FREE_BUY", false);
        batchBookBuyType = intent.getIntExtra("BATCH_BOOK_BUY_TYPE", 0);
        chapterName=intent.getStringExtra("chapterName");
        currentChapterOrder = intent.getIntExtra("currentChapterOrder", 0);
        currentChapterNumber=intent.getIntExtra("currentChapterNumber", 0);
        totalChapterNumber=intent.getIntExtra("totalChapterNumber", 0);
        // Example: totalChapterNumber 120 and currentChapterNumber 30 give 90. This is set before
        // BatchListTask starts on the next statement, since that task reads it.
        remainingChapters=totalChapterNumber-currentChapterNumber;

        new BatchListTask().startTask(new String[0]);

        TextUtils.isEmpty(bookId);

        Intent i = getIntent();
        if (i != null) {
            isQuestionUser = i.getBooleanExtra("question_user",false);
            isNotQuestionUser = i.getBooleanExtra("not_question_or_answer_user",false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshBalance();
        // A fresh balance is fetched only for a signed-in user coming back from recharge or the
        // task center. PayBalanceTask clears fromChargeActivity after it handles the result.
        if (AccountUtils.getAccount() != null && (ZSReaderSDK.fromChargeActivity || ZSReaderSDK.goToTaskCenter)) {
            new PayBalanceTask(this).startTask(AccountUtils.getAccount().getToken());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    /**
     * Reads the balances cached by PayBalanceTask and BatchPayTask. Each defaults to 0 when
     * nothing has been stored yet.
     */
    private void refreshBalance() {
        cornBalance = AdvertHelper.getInt(this, "user_corn_balance", 0);
        voucherBalance = AdvertHelper.getInt(this, "user_voucher_balance", 0);
    }

    /**
     * Deletes every non-digit character, so "后50章" becomes "50" and "剩余7章" becomes "7". A label
     * with no digits, such as "本章", yields no number, which is why callers send "1" for that
     * option instead.
     */
    private static String extractDigits(String src) {
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(src);
        return matcher.replaceAll("").trim();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps on any of the three empty layouts close the screen with the same slide animation
        // that onBackPressed uses.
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
            setVisibilityIfChanged(null,View.GONE);
            configLayout.setVisibility(View.GONE);
            msgLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.new_buy_config_more_layout) {
            setVisibilityIfChanged(null,View.GONE);
            configLayout.setVisibility(View.GONE);
            chooseLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.new_buy_config_switch_layout) {
            // Flips the message area and stores the new state under "new_batch_pay_layout_state",
            // which onCreate reads on the next opening.
            if (configCollapsed) {
                buyConfigMsgLayout.setVisibility(View.VISIBLE);
                configCollapsed = false;
                AdvertHelper.putBoolean(this, "new_batch_pay_layout_state", false);
                configSwitchTv.setText("收起");
                configSwitchImage.setBackgroundResource(R.drawable.new_buy_layout_close);
            } else {
                AdvertHelper.putBoolean(this, "new_batch_pay_layout_state", true);
                buyConfigMsgLayout.setVisibility(View.GONE);
                configSwitchTv.setText("展开");
                configSwitchImage.setBackgroundResource(R.drawable.new_buy_layout_open);
                configCollapsed = true;
            }
            refreshConfigView();
        } else if (id == R.id.new_buy_config_check) {

            // Auto-buy is stored per book under "auto_buy_chapter" plus bookId. Checking the box
            // also shows a prompt dialog each time. BatchPayTask stores the box's state again
            // after a successful purchase.
            if (configCheck.isChecked()) {
                new LDialogBuilder(this)
                        .setCancelable(true)
                        .setTitle(R.string.auto_buy_chapter_prompt_title)
                        .setMessage(R.string.auto_buy_chapter_prompt_content)
                        .setPositiveButton(getString(R.string.confrim_str), new DismissDialogListener(this)).show();
                AdvertHelper.putBoolean(this, "auto_buy_chapter" + bookId, configCheck.isChecked());
            } else {
                AdvertHelper.putBoolean(this, "auto_buy_chapter" + bookId, false);
            }

        } else if (id == R.id.new_buy_config_pay_btn) {
            // What this does depends on payAction, which the last price or balance result set.
            handlePayAction();

        } else if (id == R.id.new_buy_config_refersh_layout) {
            // Manual refresh. On success PayBalanceTask sets payAction to 3 and asks for a new
            // quote with the new balance.
            if (AccountUtils.getAccount() != null) {
                new PayBalanceTask(this).startTask(AccountUtils.getAccount().getToken());
            }
        } else if (id == R.id.new_buy_chapter_back_layout) {
            configLayout.setVisibility(View.VISIBLE);
            chooseLayout.setVisibility(View.GONE);
            refreshConfigView();
        } else if (id == R.id.new_buy_explain_back_layout) {
            configLayout.setVisibility(View.VISIBLE);
            msgLayout.setVisibility(View.GONE);
            refreshConfigView();
        }
    }
    //处理支付
    private void handlePayAction() {
        // Every case builds requests from selectedBatch and the intent fields. The start position
        // sent is currentChapterOrder joined with the no_obj_str resource text, and the count is
        // "1" for "本章" or the label's digits otherwise.
        switch (payAction) {
            case 1:
                try {
                    // RechargeEvent is posted before the purchase starts. Any exception from
                    // posting is printed, and the purchase still goes ahead.
                    EventBusHolder.getBus().post(new RechargeEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //当书券书币余额足够购买小说的时候
                if (selectedBatch != null) {
                    if (selectedBatch.getNum() != null) {
                    //如果钩选的是本章
                        if (selectedBatch.getNum().equals("本章")) {
                            //如果用户和书的信息都存在
                            if (account.getToken() != null && bookId != null && tocId != null) {
                                try {
                                    //开始购买书的任务（token，书籍id，目录id，起始序号，购买的章节数）
                                    new BatchPayTask(this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str),"1");
                                    // The free-download label is set by BatchPricePriceTask when
                                    // the real price is "0", so free downloads are left out of
                                    // these paid-read events.
                                    if(!"免费下载".equals(payBtn.getText().toString())){
                                        if(isQuestionUser){
                                            EventTracker.onEvent(this,"出题人阅读后付费");
                                        }
                                        if(isNotQuestionUser){
                                            EventTracker.onEvent(this,"非出题阅读后付费");
                                        }
                                    }
                                    getBatchText(0);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            if (account.getToken() != null && bookId != null && tocId != null) {
                                try {
                                    // Example: the option "后50章" sends a count of "50" starting at
                                    // the current chapter order.
                                    new BatchPayTask(this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), extractDigits(selectedBatch.getNum()));

                                    if(!"免费下载".equals(payBtn.getText().toString())){
                                        if(isQuestionUser){
                                            EventTracker.onEvent(this,"出题人阅读后付费");
                                        }
                                        if(isNotQuestionUser){
                                            EventTracker.onEvent(this,"非出题阅读后付费");
                                        }
                                        Integer.parseInt(selectedBatch.getNum().replace("后","").replace("章","").trim());

                                    }
                                    getBatchText(selectedPosition);
                               } catch (Exception e) {
                                    e.printStackTrace();
                               }
                            }
                        }
                        //打点（点击付费按钮，批量购买）
                        HashMap<String, String> attributes=new HashMap<>();
                        attributes.put("param1",bookId);
                        if("本章".equals(selectedBatch.getNum())){
                            attributes.put("param2", "1");
                        }else {
                            attributes.put("param2", selectedBatch.getNum().replace("后","").replace("章",""));
                        }
                        attributes.put("param3","0");
                        AccountUtils.reportEvent("38", AccountUtils.getReportSource(),null,attributes);
                    }
                }
                break;
            case 2:
                // Low-funds path. It shows AppFeedbackDialog and schedules
                // EnableStyleButtonRunnable two seconds later on a Handler created on this thread.
                new AppFeedbackDialog(this).show();
                new Handler().postDelayed(new EnableStyleButtonRunnable(this), 2000L);
                //打点（余额不足，批量购买）
                HashMap<String, String> attributes=new HashMap<>();
                attributes.put("param1",bookId);
                if("本章".equals(selectedBatch.getNum())){
                    attributes.put("param2", "1");
                }else {
                    attributes.put("param2", selectedBatch.getNum().replace("后","").replace("章",""));
                }
                attributes.put("param3","2");
                AccountUtils.reportEvent("38", AccountUtils.getReportSource(),null,attributes);
                HashMap<String, String> attributes2=new HashMap<>();
                attributes2.put("param1","2");
                AccountUtils.reportEvent("43", AccountUtils.getReportSource(),null,attributes2);

                break;
            case 3:
                // Retry path, set after a failed list or price load and after a plain balance
                // refresh. It asks again for the quote of the current selection and does nothing
                // if no option is selected.
                if (selectedBatch != null) {
                    if (selectedBatch.getNum() != null) {
                        if (selectedBatch.getNum().equals("本章")) {
                            if (account.getToken() != null && bookId != null && tocId != null) {
                                new BatchPricePriceTask(NewStyleBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), "1");
                            }
                        } else {
                            if (account.getToken() != null && bookId != null && tocId != null) {
                                new BatchPricePriceTask(NewStyleBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), extractDigits(selectedBatch.getNum()));
                            }

                        }
                    }
                }
                break;
        }
    }
    //根据位置取批量选项文字
    private String getBatchText(int position){
        // Positions 0 to 4 map to the batch_item string resources. Any other position keeps the
        // previous batchItemText, which starts as an empty string.
        switch (position){
            case 0:
                batchItemText=getString(R.string.batch_item_one);
                break;
            case 1:
                batchItemText=getString(R.string.batch_item_two);
                break;
            case 2:
                batchItemText=getString(R.string.batch_item_three);
                break;
            case 3:
                batchItemText=getString(R.string.batch_item_four);
                break;
            case 4:
                batchItemText=getString(R.string.batch_item_five);
                break;
        }
        return batchItemText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row becomes selectedBatch before its clickability is checked. Rows
        // BatchListTask disabled because the book has too few chapters left do not switch panels
        // or ask for a price.
        selectedBatch = (BatchResponse.Batch) chapterAdapter.getItem(position);

        if(selectedBatch!=null){

            if(((BatchResponse.Batch)chapterAdapter.getItem(position)).isCanClick()){

                configLayout.setVisibility(View.VISIBLE);
                chooseLayout.setVisibility(View.GONE);
                selectedPosition=position;
                chapterAdapter.setSelectedPosition(position);
                refreshConfigView();
                // Only a non-remaining option's index is saved. BatchListTask reads this key on
                // the next opening to restore the choice.
                if(!selectedBatch.getNum().contains("剩余")){
                    AdvertHelper.putInt(NewStyleBatchUIActivity.this,"new_batch_choonse_chatper_position",position);
                }
                new StringBuilder().append(position);
            }
            // For buy type 9 no per-option quote is requested, because BatchListTask already asked
            // for the whole-book price.
            if (selectedBatch.isCanClick()) {

                if (selectedBatch.getNum().equals("本章")) {
                    if (account != null && account.getToken() != null && bookId != null && tocId != null&& batchBookBuyType != 9) {
                   new BatchPricePriceTask(NewStyleBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), "1");
                    }

                } else {
                    if (account != null && account.getToken() != null && bookId != null && tocId != null&& batchBookBuyType != 9) {
                        new BatchPricePriceTask(NewStyleBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), extractDigits(selectedBatch.getNum()));
                    }
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate. The bus holds a reference to each registered
        // subscriber, so without this call a closed screen would keep receiving ToggleEvent.
        EventBusHolder.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity, and the override then swaps in the same exit
        // animation as the close taps.
        this.overridePendingTransition(R.anim.new_batch_up, R.anim.new_batch_down);
    }

    @Subscribe
    public void onPayFinish(ToggleEvent event) {
        try {
            if (event.isEnabled()) {
                new PayBalanceTask(this).startTask(AccountUtils.getAccount().getToken());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshConfigView() {
        if(configLayout!=null){
            configLayout.getVisibility();
        }
        setVisibilityIfChanged(null,View.GONE);
    }
    //获取批量购买档位
    final class BatchListTask extends ApiTask {

        /**
         * Loads the batch tiers in the background and, on the main thread, turns them into the
         * option list, picks the default selection and starts the matching price request.
         */
        BatchListTask() {
        }

        protected final Object doInBackground(Object[] params) {
            return fetchBatchList();
        }

        protected final void onPostExecute(Object batchList) {
            // A null response from fetchBatchList or a response that is not ok leads to the
            // failure branch further down.
            BatchResponse response = (BatchResponse) batchList;
            super.onPostExecute(response);

            if (response != null && response.isOk()) {

                if (response.getLevels() != null) {
                    //获取后面章节集合
                  List<BatchResponse.Batch>  listBatch=response.getLevels();
                    if(listBatch.size()>0){
                        // The server list is ordered from smallest to largest tier. With three
                        // entries, index 0 is low, 1 is mid and 2 is top. With two entries, low
                        // and top are filled and mid stays 0. With one entry, only top is filled.
                        // Lists longer than three match no case and leave all levels at 0.
                        switch (listBatch.size()){
                            case 0:
                                topLevelNum=0;
                                midLevelNum=0;
                                lowLevelNum=0;
                                topDiscount=0;
                                midDiscount=0;
                                lowDiscount=0;
                                break;
                            case 1:
                                topLevelNum=Integer.parseInt(listBatch.get(0).getNum());
                                topDiscount=listBatch.get(0).getDiscount();
                                break;
                            case 2:
                                topLevelNum=Integer.parseInt(listBatch.get(1).getNum());
                                lowLevelNum=Integer.parseInt(listBatch.get(0).getNum());
                                topDiscount=listBatch.get(1).getDiscount();
                                lowDiscount=listBatch.get(0).getDiscount();
                                break;
                            case 3:
                                topLevelNum=Integer.parseInt(listBatch.get(2).getNum());
                                midLevelNum=Integer.parseInt(listBatch.get(1).getNum());
                                lowLevelNum=Integer.parseInt(listBatch.get(0).getNum());
                                topDiscount=listBatch.get(2).getDiscount();
                                midDiscount=listBatch.get(1).getDiscount();
                                lowDiscount=listBatch.get(0).getDiscount();
                                break;
                        }
                        //修改章节的状态
                        for (int i=0;i<listBatch.size();i++){
                            // A tier is enabled only if strictly more chapters remain than it
                            // contains. Example: 90 remaining with tiers 10, 50 and 100 enables 10
                            // and 50 and disables 100.
                            if(NewStyleBatchUIActivity.this.remainingChapters>Integer.parseInt(listBatch.get(i).getNum())){
                                listBatch.get(i).setCanClick(true);
                            }else {
                                listBatch.get(i).setCanClick(false);
                            }

                        }
                        //修改集合的名字
                        for (int j=0;j<listBatch.size();j++){
                            // The labels are rewritten only after the clickability pass, because
                            // that pass parses the plain numeric label, and parseInt would throw
                            // on "后10章".
                            listBatch.get(j).setNum("后"+listBatch.get(j).getNum()+"章");
                        }

                    }

                    //添加本章和剩余章节
                    BatchResponse.Batch baseData=new BatchResponse.Batch();
                    // "本章" is added in front with no discount and is always clickable, which moves
                    // each tier's adapter index up by one.
                    baseData.setDiscount(0f);
                    baseData.setNum("本章");
                    baseData.setCanClick(true);
                    listBatch.add(0,baseData);
                    //书剩余章节折扣计算（总章节减去现在章节）
                    BatchResponse.Batch last=new BatchResponse.Batch();
                    // Picks the discount for the remaining-chapters option from the tier band that
                    // contains the remaining count. Example: 90 remaining with low 10, mid 50 and
                    // top 100 fails the first test and takes midDiscount. With exactly 50
                    // remaining, no branch matches, so setDiscount is not called for this item.
                    if(totalChapterNumber-currentChapterNumber>topLevelNum){
                        last.setDiscount(topDiscount);
                    }else if(totalChapterNumber-currentChapterNumber>midLevelNum&&topLevelNum>totalChapterNumber-currentChapterNumber){
                        last.setDiscount(midDiscount);
                    }else if(totalChapterNumber-currentChapterNumber>lowLevelNum&&midLevelNum>totalChapterNumber-currentChapterNumber){
                        last.setDiscount(lowDiscount);
                    }else if(totalChapterNumber-currentChapterNumber==topLevelNum){
                        last.setDiscount(topDiscount);
                    }else if(totalChapterNumber-currentChapterNumber==lowLevelNum){
                        last.setDiscount(lowDiscount);
                    }

                    last.setCanClick(true);
                    String name;
                    // Example: 120 total minus 30 current gives "剩余90章". A count of zero or below
                    // is shown as "剩余1章".
                    int cpNumber=totalChapterNumber-currentChapterNumber;
                    if(cpNumber>0){
                      name="剩余"+(cpNumber)+"章";
                    }else {
                      name="剩余1章";
                    }
                    last.setNum(name);
                    listBatch.add(last);
                    chapterAdapter.setItems(listBatch);
                    chapterAdapter.notifyDataSetChanged();
                    // A saved index of -1 means the user has never picked a non-remaining option,
                    // so the default comes from whereFrom instead.
                    int index=AdvertHelper.getInt(NewStyleBatchUIActivity.this,"new_batch_choonse_chatper_position",-1);
                    // Index of the last item, which is the remaining-chapters option.
                    int three = listBatch.size() - 1;
                    if(index>=0) {
                        // With fewer than 100 chapters left, the remaining-chapters option is
                        // selected instead of the saved choice. Its digits become the requested
                        // count.
                        if(remainingChapters<100) {
                            selectedBatch = (BatchResponse.Batch) chapterAdapter.getItem(three);
                            chapterAdapter.setSelectedPosition(three);
                            if (!selectedBatch.getNum().equals("本章")) {
                                if (account != null && account.getToken() != null && bookId != null && tocId != null&& batchBookBuyType != 9) {
                                    new BatchPricePriceTask(NewStyleBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), extractDigits(((BatchResponse.Batch) chapterAdapter.getItem(three)).getNum()));
                                    selectedPosition = three;
                                }

                            } else {
                                if (account != null && account.getToken() != null && bookId != null && tocId != null&& batchBookBuyType != 9) {
                                    new BatchPricePriceTask(NewStyleBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), "1");
                                    selectedPosition = 0;
                                }

                            }
                        }else {
                            // With 100 or more chapters left, the saved position is restored, and
                            // a quote is requested for it. Unlike the other branches, the tier
                            // request here does not check batchBookBuyType.
                            chapterAdapter.setSelectedPosition(index);
                            selectedBatch = (BatchResponse.Batch) chapterAdapter.getItem(index);
                            if (!selectedBatch.getNum().equals("本章")) {
                                if (account != null && account.getToken() != null && bookId != null && tocId != null) {
                                    new BatchPricePriceTask(NewStyleBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), extractDigits(((BatchResponse.Batch) chapterAdapter.getItem(index)).getNum()));
                                    selectedPosition = index;
                                }

                            } else {
                                if (account != null && account.getToken() != null && bookId != null && tocId != null&& batchBookBuyType != 9) {
                                    new BatchPricePriceTask(NewStyleBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), "1");
                                    selectedPosition = 0;
                                }

                            }
                        }
                    }else {
                        // Defaults for a first opening. "1" picks the first tier when at least 10
                        // chapters remain, and the remaining option otherwise. "2" picks "本章". Any
                        // other value selects nothing, which leaves payAction unchanged until a
                        // quote arrives.
                        switch (whereFrom){
                            case "1":
                                if(needPay){
                                    configChapterTv.setText("从本章开始");
                                }else {
                                    configChapterTv.setText("从下章开始");
                                }

                                // Position 1 is the first tier, because "本章" occupies position 0.
                                if(remainingChapters>=10){
                                    chapterAdapter.setSelectedPosition(1);
                                    selectedPosition=1;
                                    selectedBatch = (BatchResponse.Batch) chapterAdapter.getItem(1);
                                    if (account != null && account.getToken() != null && bookId != null && tocId != null&& batchBookBuyType != 9) {
                                        new BatchPricePriceTask(NewStyleBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), extractDigits(((BatchResponse.Batch) chapterAdapter.getItem(1)).getNum()));
                                    }
                                }else {
                                    selectedPosition = three;
                                    chapterAdapter.setSelectedPosition(selectedPosition);
                                    selectedBatch = (BatchResponse.Batch) chapterAdapter.getItem(selectedPosition);
                                    if (account != null && account.getToken() != null && bookId != null && tocId != null&& batchBookBuyType != 9) {
                                        new BatchPricePriceTask(NewStyleBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), extractDigits(((BatchResponse.Batch) chapterAdapter.getItem(selectedPosition)).getNum()));
                                    }
                                }

                                break;
                            case "2":
                                chapterAdapter.setSelectedPosition(0);
                                selectedBatch = (BatchResponse.Batch) chapterAdapter.getItem(0);
                                if (selectedBatch.getNum().equals("本章")) {
                                    if (account != null && account.getToken() != null && bookId != null && tocId != null&& batchBookBuyType != 9) {
                                        new BatchPricePriceTask(NewStyleBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, currentChapterOrder + getString(R.string.no_obj_str), "1");
                                        selectedPosition = 0;
                                    }
                                }
                                break;

                        }

                    }

                }
                // Whole-book mode asks for the price from chapter "1" for every chapter of the
                // book and hides the option list entry point.
                if(batchBookBuyType == 9) {
                    if (account != null && account.getToken() != null && bookId != null && tocId != null) {
                        new BatchPricePriceTask(NewStyleBatchUIActivity.this).startTask(account.getToken(), bookId, tocId, "1", "" + totalChapterNumber);
                    }
                    configChapterTv.setText("全本购买");
                    configMoreLayout.setVisibility(View.GONE);

                }

            } else {
                // On load failure the panel shows error texts, and payAction 3 turns the pay
                // button into a retry of the price request.
                payBanTv.setVisibility(View.VISIBLE);
                disVourTv.setText(voucherBalance + "书币");
                banTv.setText(cornBalance + "书币");
                totalBanTv.setText("章节总额获取失败");
                disBanTv.setText("优惠信息获取失败");
                configCheck.setChecked(false);
                payBanTv.setText("服务器开了一个小差，请重新获取应付金额");
                payBanTv.setTextColor(Color.parseColor("#999999"));
                payBanTv.setTextSize(13);
                payBtn.setText("重新获取");
                payBtn.setBackgroundColor(Color.parseColor("#999999"));
                payAction = 3;
            }
            // Runs after both branches, so the stored auto-buy choice overrides the failure
            // branch's unchecked box. A book with no stored choice defaults to checked.
            if (AdvertHelper.getBoolean(NewStyleBatchUIActivity.this, "auto_buy_chapter" + bookId, true)) {
                configCheck.setChecked(true);
            } else {
                configCheck.setChecked(false);
            }
        }

        /**
         * Any exception, including network failure, is printed and turned into null, which
         * onPostExecute handles as a failed load.
         */
        private BatchResponse fetchBatchList() {
            try {
                ApiClient.getInstance();
                BatchResponse response = ApiClient.getApi().getBatchLevels();
                return response;
            } catch (Exception e) {
                e.printStackTrace();
                return null;

            }
        }
    }
    /**
     * Fetches the book's price information. If the server returns a discount, its text is handed
     * to the option adapter.
     */
    final class BookPriceTask extends ApiTask {

        BookPriceTask() {
        }

        protected final Object doInBackground(Object[] params) {
            return fetchBookPrice(Arrays.copyOf(params, params.length, String[].class));
        }

        protected final void onPostExecute(Object bookPriceInfo) {
            BookPriceInfo result = (BookPriceInfo) bookPriceInfo;
            super.onPostExecute(result);

            // Skipped once the screen is finishing. getDoc is read without a null check once the
            // response is ok.
            if (!isFinishing() && result != null && result.isOk() && result.getDoc().getDiscount() != null) {
                String discountText = result.getDoc().getDiscount().getDiscountText();
                // Marks under "book_discount_text" that a discount text was received.
                AdvertHelper.putBoolean(NewStyleBatchUIActivity.this, "book_discount_text", true);
                NewStyleBatchUIActivity.this.discountText = discountText;
                chapterAdapter.setDiscountText(NewStyleBatchUIActivity.this.discountText);
            }
        }

        /**
         * The BookInfo built from this activity's bookId and chapterName goes to the request
         * report. Only IOException is caught here, so other exceptions are not turned into null.
         */
        private BookPriceInfo fetchBookPrice(String... params) {
            try {
                BookInfo bookInfo = new BookInfo();
                bookInfo.setId(NewStyleBatchUIActivity.this.bookId);
                bookInfo.setTitle(NewStyleBatchUIActivity.this.chapterName);
                ApiClient.getInstance();
                BookPriceInfo priceInfo = ApiClient.getApi().getBookPrice(params[0], new ReportBuilder[]{new HttpRequestReportBuilder().setBookInfo(bookInfo)});
                return priceInfo;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
    /**
     * Fetches the price quote for a purchase. Arguments are token, bookId, tocId, start chapter
     * and chapter count, in that order. The result fills the summary panel and decides payAction.
     */
    final class BatchPricePriceTask extends ApiTask {
        public BatchPricePriceTask(Context context) {
            super(context);
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return fetchPayPrice(Arrays.copyOf(params, params.length, String[].class));
        }

        @Override
        protected final void onPostExecute(Object response) {
            BatchPayPriceResponse batchPayPriceResponse = (BatchPayPriceResponse) response;
            super.onPostExecute(batchPayPriceResponse);
            // If the response is ok but getOffers is null, the summary is not filled, though the
            // buy type 9 handling below still runs.
            if (batchPayPriceResponse != null && batchPayPriceResponse.isOk()) {
                payLeftTv.setVisibility(View.VISIBLE);
                payBanTv.setVisibility(View.VISIBLE);
                // Saved for PayBalanceTask, which updates the voucher label only when vouchers are
                // allowed.
                allowVoucher = batchPayPriceResponse.isAllowVoucher();
                if(batchPayPriceResponse.getBookDiscountInfo() != null){
                    // The second argument is passed as true. The rate badge is shown only when the
                    // server reports the price discount as enabled.
                    chapterAdapter.setRate(batchPayPriceResponse.getBookDiscountInfo().getPriceDiscount(),true);
                    chapterAdapter.setRateVisible(batchPayPriceResponse.getBookDiscountInfo().isPriceDiscountEnabled());
                    chapterAdapter.notifyDataSetChanged();
                }
                if (batchPayPriceResponse.getOffers() != null) {
                    if (batchPayPriceResponse.getOffers().size() > 0) {
                        if (selectedBatch != null) {
                            switch (whereFrom) {
                                case "1":
                                    if(needPay){
                                        configChapterTv.setText("从本章开始");
                                    }else {
                                        if(selectedBatch.getNum().equals("本章")){
                                            configChapterTv.setText("从本章开始");
                                        }else {
                                            configChapterTv.setText("从下章开始");
                                        }

                                    }
                                    break;
                                case "2":
                                    configChapterTv.setText("从本章开始");
                                    break;
                            }
                            // "本章", or a label whose digits are exactly "1", is shown as "本章" with
                            // the side texts hidden. Otherwise only the digits are shown, with the
                            // side texts around them. Example: "后50章" shows "50".
                            if(selectedBatch.getNum().equals("本章")){
                                chapterNumTv.setText(selectedBatch.getNum());
                                chapterLeftTv.setVisibility(View.INVISIBLE);
                                chapterRightTv.setVisibility(View.INVISIBLE);
                            }else if(extractDigits(selectedBatch.getNum()).equals("1")){
                                chapterNumTv.setText("本章");
                                chapterLeftTv.setVisibility(View.INVISIBLE);
                                chapterRightTv.setVisibility(View.INVISIBLE);
                            }else {
                                chapterLeftTv.setVisibility(View.VISIBLE);
                                chapterRightTv.setVisibility(View.VISIBLE);
                                chapterNumTv.setText(extractDigits(selectedBatch.getNum()));
                            }
                        }
                        totalBanTv.setText(batchPayPriceResponse.getPrice() + "书币");


                        // A discount within 0.0001 of 0 or of 1 is shown as no discount. Otherwise
                        // the fraction is shown as a tenths rating: 0.85 becomes 8.5 and is shown
                        // as "8.5折".
                        if (-0.0001f < batchPayPriceResponse.getDiscount() && batchPayPriceResponse.getDiscount() < 0.0001f) {
                            discountTv.setText("优惠折扣  (无)");
                            discountTypeTv.setVisibility(View.GONE);
                        } else if (Math.abs(batchPayPriceResponse.getDiscount() - 1.0f) < 0.0001f) {
                            discountTv.setText("优惠折扣  (无)");
                            discountTypeTv.setVisibility(View.GONE);
                        } else {
                            float discounts = batchPayPriceResponse.getDiscount() * 10;
                            String tp = new DecimalFormat("##0.0").format(discounts);
                            discountTv.setText("优惠折扣  (" + tp + "折)");
                            if(batchPayPriceResponse.getDiscountType()!=null){
                                discountTypeTv.setVisibility(View.VISIBLE);
                                discountTypeTv.setText(batchPayPriceResponse.getDiscountType());
                            }
                        }

                        // The amount saved is list price minus real price, both parsed from
                        // strings. Example: 500 minus 425 gives "优惠75书币".
                        int discount = Integer.parseInt(batchPayPriceResponse.getPrice()) - Integer.parseInt(batchPayPriceResponse.getRealPrice());


                        // Stored only in this branch, where offers exist. The empty-offers branch
                        // below leaves the previous value in place.
                        requiredMoney = Integer.parseInt(batchPayPriceResponse.getRealPrice());
                        disBanTv.setText("优惠" + discount + "书币");
                        // If vouchers are not allowed for this book, the voucher row is greyed out
                        // and shows the not-supported text instead of a balance.
                        if (batchPayPriceResponse.isAllowVoucher()) {
                            if (voucherBalance > 0) {
                                disVourTv.setText(voucherBalance + "书币");
                            } else {
                                disVourTv.setText("0书币");
                            }
                            if(!batchPayPriceResponse.isAllowBeanVoucher()){
                                disVourTagTv.setVisibility(View.VISIBLE);
                            }else {
                                disVourTagTv.setVisibility(View.GONE);
                            }
                        } else {
                            disVourTagTv.setVisibility(View.GONE);
                            disVourTv.setText("本书不支持追书券折扣");
                            disVourLeftTv.setTextColor(Color.parseColor("#FFdfdfdf"));
                            disVourTv.setTextColor(Color.parseColor("#FFdfdfdf"));
                        }

                        banTv.setText(cornBalance + "书币");

                        payBanTv.setText(batchPayPriceResponse.getRealPrice() + "书币");

                        // Coins alone count when vouchers are not allowed. Coins plus vouchers
                        // count otherwise, and also whenever isAllowBeanVoucher is true. Example:
                        // 300 coins and 200 vouchers give 500 if vouchers count, and 300 if they
                        // do not.
                        if (batchPayPriceResponse.isAllowVoucher() == false) {
                            payableAmount = cornBalance;
                        } else {
                            payableAmount = cornBalance + voucherBalance;
                        }
                        if(batchPayPriceResponse.isAllowBeanVoucher()){
                            payableAmount = cornBalance + voucherBalance;
                        }



                        // Example: with 500 payable against a real price of 425, the button
                        // becomes the buy action (payAction 1). With 300 payable, it becomes the
                        // low-funds action (payAction 2). Event "37" records which case occurred
                        // with param2 "1" or "0".
                        if (payableAmount >= Integer.parseInt(batchPayPriceResponse.getRealPrice())) {
                            payBtn.setText("确认购买");
                            payBtn.setBackgroundColor(Color.parseColor("#FFE40C0C"));
                            payAction = 1;
                            HashMap<String, String> attributes=new HashMap<>();
                            attributes.put("param1", bookId);
                            attributes.put("param2","1");
                            AccountUtils.reportEvent("37", AccountUtils.getReportSource(),null,attributes);
                        } else {
                            payBtn.setText(R.string.no_money_str);
                            payBtn.setBackgroundColor(Color.parseColor("#FFEF801D"));
                            payAction = 2;
                            HashMap<String, String> attributes=new HashMap<>();
                            attributes.put("param1", bookId);
                            attributes.put("param2","0");
                            AccountUtils.reportEvent("37", AccountUtils.getReportSource(),null,attributes);
                        }
                    } else {
                        // Used when the offers list is empty. It shows the same values as the
                        // branch above but does not update requiredMoney.
                        if (selectedBatch != null) {
                            switch (whereFrom) {
                                case "1":
                                    if(needPay){
                                        configChapterTv.setText("从本章开始");
                                    }else {
                                        if(selectedBatch.getNum().equals("本章")){
                                            configChapterTv.setText("从本章开始");
                                        }else {
                                            configChapterTv.setText("从下章开始");
                                        }

                                    }
                                    break;
                                case "2":
                                    configChapterTv.setText("从本章开始");
                                    break;
                            }

                            if(selectedBatch.getNum().equals("本章")){
                                chapterNumTv.setText(selectedBatch.getNum());
                                chapterLeftTv.setVisibility(View.INVISIBLE);
                                chapterRightTv.setVisibility(View.INVISIBLE);
                            }else if(extractDigits(selectedBatch.getNum()).equals("1")){
                                chapterNumTv.setText("本章");
                                chapterLeftTv.setVisibility(View.INVISIBLE);
                                chapterRightTv.setVisibility(View.INVISIBLE);
                            }else {
                                chapterNumTv.setText(extractDigits(selectedBatch.getNum()));
                                chapterLeftTv.setVisibility(View.VISIBLE);
                                chapterRightTv.setVisibility(View.VISIBLE);
                            }

                        }
                        totalBanTv.setText(batchPayPriceResponse.getPrice() + "书币");

                        if (-0.0001f < batchPayPriceResponse.getDiscount() && batchPayPriceResponse.getDiscount() < 0.0001f) {
                            discountTv.setText("优惠折扣  (无)");
                            discountTypeTv.setVisibility(View.GONE);
                        } else if (Math.abs(batchPayPriceResponse.getDiscount() - 1.0f) < 0.0001f) {
                            discountTv.setText("优惠折扣  (无)");
                            discountTypeTv.setVisibility(View.GONE);
                        } else {
                            float discounts = batchPayPriceResponse.getDiscount() * 10;
                            String tp = new DecimalFormat("##0.0").format(discounts);
                            discountTv.setText("优惠折扣  (" + tp + "折)");
                            if(batchPayPriceResponse.getDiscountType()!=null) {
                                discountTypeTv.setVisibility(View.VISIBLE);
                                discountTypeTv.setText(batchPayPriceResponse.getDiscountType());
                            }
                        }

                        int discount = Integer.parseInt(batchPayPriceResponse.getPrice()) - Integer.parseInt(batchPayPriceResponse.getRealPrice());

                        disBanTv.setText("优惠" + discount + "书币");
                        if (batchPayPriceResponse.isAllowVoucher()) {
                            if(batchPayPriceResponse.isAllowBeanVoucher()){
                                disVourTagTv.setVisibility(View.GONE);
                            }else {
                                disVourTagTv.setVisibility(View.VISIBLE);
                            }
                            if (voucherBalance > 0) {
                                disVourTv.setText(voucherBalance + "书币");
                            } else {
                                disVourTv.setText("0书币");
                            }
                        } else {
                            disVourTagTv.setVisibility(View.GONE);
                            disVourTv.setText("本书不支持追书券折扣");
                            disVourLeftTv.setTextColor(Color.parseColor("#FFdfdfdf"));
                            disVourTv.setTextColor(Color.parseColor("#FFdfdfdf"));
                        }
                        banTv.setText(cornBalance + "书币");
                        payBanTv.setText(batchPayPriceResponse.getRealPrice() + "书币");
                        if (batchPayPriceResponse.isAllowVoucher() == false) {
                            payableAmount = cornBalance;
                        } else {
                            payableAmount = cornBalance + voucherBalance;
                        }
                        if(batchPayPriceResponse.isAllowBeanVoucher()){
                            payableAmount = cornBalance + voucherBalance;
                        }
                        if (payableAmount >= Integer.parseInt(batchPayPriceResponse.getRealPrice())) {
                            HashMap<String, String> attributes=new HashMap<>();
                            attributes.put("param1", bookId);
                            attributes.put("param2","1");
                            AccountUtils.reportEvent("37", AccountUtils.getReportSource(),null,attributes);
                            payBtn.setText("确认购买");
                            payBtn.setBackgroundColor(Color.parseColor("#FFE40C0C"));
                            payAction = 1;
                        } else {
                            payBtn.setText(R.string.no_money_str);
                            payBtn.setBackgroundColor(Color.parseColor("#FFEF801D"));
                            payAction = 2;
                            HashMap<String, String> attributes=new HashMap<>();
                            attributes.put("param1", bookId);
                            attributes.put("param2","0");
                            AccountUtils.reportEvent("37", AccountUtils.getReportSource(),null,attributes);
                        }
                    }
                    try{
                        // A real price of "0" relabels the button after the buy or low-funds
                        // choice above. handlePayAction compares against this text to skip the
                        // paid-read events.
                        if(batchPayPriceResponse.getRealPrice().equals("0")){
                            payBtn.setText("免费下载");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }



                }

                try{
                    // In whole-book mode, the start label is fixed and the auto-buy and
                    // option-list layouts are hidden after every successful quote.
                    if(batchBookBuyType == 9){

                        configChapterTv.setText("全本购买");
                        autoBuyLayout.setVisibility(View.GONE);
                        configMoreLayout.setVisibility(View.GONE);
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    return;
                }
                
            } else {
                // Same failure display as in BatchListTask. payAction 3 makes the next pay tap
                // request the quote again.
                payBanTv.setVisibility(View.VISIBLE);
                disVourTv.setText(voucherBalance + "书币");
                banTv.setText(cornBalance + "书币");
                totalBanTv.setText("章节总额获取失败");
                disBanTv.setText("优惠信息获取失败");
                configCheck.setChecked(false);
                payBanTv.setText("服务器开了一个小差，请重新获取应付金额");
                payBanTv.setTextColor(Color.parseColor("#999999"));
                payBanTv.setTextSize(13);
                payBtn.setText("重新获取");
                payBtn.setBackgroundColor(Color.parseColor("#999999"));
                payAction = 3;
            }

        }
        /**
         * Needs exactly five string arguments. If fewer are passed, the index exception is caught
         * and null is returned, which shows the failure display.
         */
        private BatchPayPriceResponse fetchPayPrice(String... params) {
            try {
                ApiClient.getInstance();
                return ApiClient.getApi().getBatchPayPrice(params[0], params[1], params[2], params[3], params[4]);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
    /**
     * Performs the purchase. Arguments are token, bookId, tocId, start chapter and count, as for
     * the quote. On success it updates the cached balances, notifies the reader through the bus
     * and closes the screen.
     */
    final class BatchPayTask extends ApiTask {

        public BatchPayTask(Context context) {
            super(context);
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return payChapters(Arrays.copyOf(params, params.length, String[].class));
        }

        @Override
        protected final void onPostExecute(Object response) {
            BatchPayResponse payResponse = (BatchPayResponse) response;
            super.onPostExecute(payResponse);
            if (payResponse != null && payResponse.isOk()) {

                // New cached balance is the in-memory balance minus what the server reports as
                // spent. Example: 300 coins with 225 used stores 75 until the next PayBalanceTask.
                AdvertHelper.putInt(NewStyleBatchUIActivity.this, "user_corn_balance", cornBalance - payResponse.getUseCurrency());
                AdvertHelper.putInt(NewStyleBatchUIActivity.this, "user_voucher_balance", voucherBalance - payResponse.getUseVoucher());
                payResponse.getUseCurrency();
                payResponse.getUseVoucher();
                payResponse.getUseBeanVoucher();
                // Stores the box's current state under the same per-book key that onClick and
                // BatchListTask use.
                AdvertHelper.putBoolean(NewStyleBatchUIActivity.this, "auto_buy_chapter" + bookId, configCheck.isChecked());
                // If getChapters is null, no event is posted and the screen stays open without a
                // toast.
                if (payResponse.getChapters() != null) {
                    if (payResponse.getChapters().size() > 0) {
                        ActivityStackManager.showToast(NewStyleBatchUIActivity.this, getString(R.string.but_success_str));
                        if(isQuestionUser){
                            EventTracker.onEvent(NewStyleBatchUIActivity.this,"出题人阅读后付费成功");
                        }
                        if(isNotQuestionUser){
                            EventTracker.onEvent(NewStyleBatchUIActivity.this,"非出题阅读后付费成功");
                        }
                        try {
                            if (NewStyleBatchUIActivity.this.selectedBatch != null) {
                                try {
                                    // BatchPayEvent carries the bought chapters and bookId.
                                    // ChapterIndexEvent then carries totalChapterNumber for buy
                                    // type 9, 1 for "本章", and the label's digits otherwise, so
                                    // "后50章" posts 50.
                                    EventBusHolder.getBus().post(new BatchPayEvent(payResponse.getChapters(), NewStyleBatchUIActivity.this.bookId));
                                    if (NewStyleBatchUIActivity.this.selectedBatch.getNum().equals("本章")) {
                                        if(batchBookBuyType == 9){
                                            EventBusHolder.getBus().post(new ChapterIndexEvent(NewStyleBatchUIActivity.this.totalChapterNumber));
                                        }else {
                                            EventBusHolder.getBus().post(new ChapterIndexEvent(1));
                                        }
                                    } else {
                                        //全本购买
                                        if(batchBookBuyType == 9){
                                            EventBusHolder.getBus().post(new ChapterIndexEvent(NewStyleBatchUIActivity.this.totalChapterNumber));
                                        }else {
                                            EventBusHolder.getBus().post(new ChapterIndexEvent(Integer.parseInt(extractDigits(NewStyleBatchUIActivity.this.selectedBatch.getNum()))));
                                        }
                                    }
                                } catch (Exception e) {
                                    // If posting or parsing fails, the ChapterIndexEvent is posted
                                    // again by the same rules. An exception from this second
                                    // attempt reaches the outer catch.
                                    if (NewStyleBatchUIActivity.this.selectedBatch.getNum().equals("本章")) {
                                        if(batchBookBuyType != 9){
                                            EventBusHolder.getBus().post(new ChapterIndexEvent(1));
                                        }else {
                                            EventBusHolder.getBus().post(new ChapterIndexEvent(NewStyleBatchUIActivity.this.totalChapterNumber));

                                        }
                                    } else {
                                        //全本购买
                                        if(batchBookBuyType == 9){
                                            EventBusHolder.getBus().post(new ChapterIndexEvent(NewStyleBatchUIActivity.this.totalChapterNumber));
                                        }else {
                                            EventBusHolder.getBus().post(new ChapterIndexEvent(Integer.parseInt(extractDigits(NewStyleBatchUIActivity.this.selectedBatch.getNum()))));
                                        }

                                    }
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // When the chapter list is empty, there is no toast and no BatchPayEvent,
                        // only the ChapterIndexEvent by the same rules.
                        if (NewStyleBatchUIActivity.this.selectedBatch != null) {
                            try {
                                if (selectedBatch.getNum().equals("本章")) {
                                    //全本购买
                                    if(batchBookBuyType == 9){
                                        EventBusHolder.getBus().post(new ChapterIndexEvent(totalChapterNumber));
                                    }else {
                                        EventBusHolder.getBus().post(new ChapterIndexEvent(1));
                                    }

                                } else {
                                    //全本购买
                                    if(batchBookBuyType == 9){
                                        EventBusHolder.getBus().post(new ChapterIndexEvent(totalChapterNumber));
                                    }else {
                                        EventBusHolder.getBus().post(new ChapterIndexEvent(Integer.parseInt(extractDigits(NewStyleBatchUIActivity.this.selectedBatch.getNum()))));
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Runs for any non-null chapter list, empty or not.
                    finish();
                }
            } else {
                // Also shown when the network call failed, because payChapters returns null on any
                // exception.
                ActivityStackManager.showToast(NewStyleBatchUIActivity.this, getString(R.string.intent_fail_str));
            }
        }

        private BatchPayResponse payChapters(String... params) {
            try {
                BookInfo bookInfo = new BookInfo();
                bookInfo.setId(NewStyleBatchUIActivity.this.bookId);
                bookInfo.setTitle(NewStyleBatchUIActivity.this.chapterName);
                BatchPayResponse payResponse = null;
                // Uses batchPay in the default pay mode unless free buy is allowed. Otherwise it
                // uses batchPayWithOption with false, passing the same five arguments and the same
                // BookInfo report.
                boolean use = AccountUtils.isDefaultPayMode(context);
                if (use && !NewStyleBatchUIActivity.this.canUseFreeBuy) {
                    ApiClient.getInstance();
                    payResponse = ApiClient.getApi().batchPay(params[0], params[1], params[2], params[3], params[4], new ReportBuilder[]{new HttpRequestReportBuilder().setBookInfo(bookInfo)});
                    return payResponse;
                } else {
                    ApiClient.getInstance();
                    payResponse = ApiClient.getApi().batchPayWithOption(params[0], params[1], params[2], params[3], params[4], false, new ReportBuilder[]{new HttpRequestReportBuilder().setBookInfo(bookInfo)});
                    return payResponse;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
    /**
     * Fetches the account balance for a token, stores it in preferences, and then either continues
     * a purchase interrupted by a recharge or requests a new quote with the new balance.
     */
    final class PayBalanceTask extends ApiTask {
        public PayBalanceTask(Context context) {
            super(context);
        }

        @Override
        public final Object doInBackground(Object[] params) {
            return fetchBalance(Arrays.copyOf(params, params.length, String[].class));
        }

        @Override
        protected final void onPostExecute(Object o) {
            PayBalance result = (PayBalance) o;
            if (result != null) {
                if (result.isOk()) {
                    // Stores the combined coin and voucher total along with each separate balance.
                    // The two fields are then read back from the stored values.
                    AdvertHelper.putInt(NewStyleBatchUIActivity.this, "user_account_balance", result.getBalance() + result.getVoucherBalance());

                    AdvertHelper.putInt(NewStyleBatchUIActivity.this, "user_corn_balance",result.getBalance());
                    AdvertHelper.putInt(NewStyleBatchUIActivity.this, "user_voucher_balance", result.getVoucherBalance());
                    AdvertHelper.putInt(NewStyleBatchUIActivity.this, "user_bean_balance", result.getBeanVoucherBalance());

                    cornBalance =  AdvertHelper.getInt(NewStyleBatchUIActivity.this, "user_corn_balance", 0);
                    voucherBalance = AdvertHelper.getInt(NewStyleBatchUIActivity.this, "user_voucher_balance", 0);


                    // After a recharge, a purchase starts at once if coins plus vouchers cover
                    // requiredMoney. Example: 400 plus 100 against 425 buys. Otherwise the button
                    // is set to the low-funds action. The flag is cleared in either case.
                    if (ZSReaderSDK.fromChargeActivity) {
                        if ((cornBalance + voucherBalance) >= requiredMoney) {
                            payAction = 1;
                            handlePayAction();
                        } else {
                            payBtn.setText(R.string.no_money_str);
                            payBtn.setBackgroundColor(Color.parseColor("#FFEF801D"));
                            payAction = 2;
                        }
                        ZSReaderSDK.fromChargeActivity = false;
                    } else {
                        ActivityStackManager.showToast(NewStyleBatchUIActivity.this, "更新余额成功");
                        // 重新获取应付金额，按新余额重新决定按钮是购买还是充值
                        payAction = 3;
                        handlePayAction();
                    }
                    // When the book does not allow vouchers, the voucher label keeps the
                    // not-supported text.
                    if (allowVoucher) {
                        disVourTv.setText(voucherBalance + "书币");
                    }
                    banTv.setText(cornBalance + "书币");
                } else {
                    // An invalid token gets its own message. A null result shows nothing at all.
                    if ("TOKEN_INVALID".equals(result.getCode())) {
                        ActivityStackManager.showToast(NewStyleBatchUIActivity.this, "帐号无效或过期，请退出登录后重试");
                    } else {
                        ActivityStackManager.showToast(NewStyleBatchUIActivity.this, "更新余额失败，请重新获取");
                    }
                }
            }
        }

        /**
         * The token is the only argument used. Any exception becomes null, which onPostExecute
         * ignores.
         */
        private PayBalance fetchBalance(String... params) {
            try {
                ApiClient.getInstance();
                PayBalance payBalance = ApiClient.getApi().getPayBalance(params[0],false);
                return payBalance;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
