/*
 * Runs the monthly VIP purchase screen. On every resume it binds the views, loads the monthly
 * charge types from the API in a background task, and fills the plan list with the chosen
 * channel's plans. Tapping a channel tab swaps the list's plans and resets the choice to the first
 * plan, whose price is written on the buy button. Tapping buy stores that plan in ZSReaderSDK,
 * then either runs the Alipay helper or opens the WeChat pay web page. Payment progress arrives
 * over the Otto bus: a ValueEvent records the order id, and a ToggleEvent reports success, which
 * opens the success screen, or failure, which tracks the result and cancels the order.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.githang.statusbar.StatusBarCompat;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.task.ProgressTask;
import com.sollalix.zhuishushenqi.adapter.MonthChargeAdapter;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.event.AccountLoginEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.ToggleEvent;
import com.sollalix.zhuishushenqi.event.ValueEvent;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.DeleteResult;
import com.sollalix.zhuishushenqi.model.MonthChargePlan;
import com.sollalix.zhuishushenqi.model.MonthChargeType;
import com.sollalix.zhuishushenqi.model.MonthChargeTypes;
import com.sollalix.zhuishushenqi.model.MonthPaySheetItem;
import com.sollalix.zhuishushenqi.model.User;
import com.sollalix.zhuishushenqi.pay.alipay.MonthlyPayHelper;
import com.sollalix.zhuishushenqi.ui.activitypopup.ActivityPopupManager;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerManager;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.view.MonthListView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnClickListener so one onClick serves the channel tabs, the buy button and the
 * benefit texts wired in onResume; ids with no case, such as the benefit texts and the pay
 * entrance icon, do nothing.
 */
public class MonthlyPaymentActivity extends BaseActivity implements View.OnClickListener {
    private TextView           alipayTab;
    MonthChargeAdapter         adapter;
    /** 支付宝支付方式 */
    private MonthChargeType    alipayType;
    private TextView           voucherText;
    /** 微信支付方式 */
    private MonthChargeType    wechatType;
    private boolean            isSubscribed;
    private TextView           qqTab;
    /**
     * Order id from the last ValueEvent; it stays null until a payment starts, and onPayFinish
     * reports a failure and cancels the order only when it is set.
     */
    private String             orderId;
    private TextView           wechatTab;
    /**
     * Plan the buy button will purchase; it is set to the adapter's first item whenever a
     * channel's plans are loaded, and onPayFinish reads it back from ZSReaderSDK.
     */
    MonthChargePlan            chargePlan;
    String                     tabTitle;
    int                        selectedIndex = -1;
    private TextView           showLogoText;
    private TextView           dateText;
    private TextView           discountText;
    private ImageView          payEntranceIcon;
    /**
     * Name of the chosen channel, put before the price on the buy button; it is empty until
     * resolveChannelName runs, and that method writes this field itself.
     */
    String                     payChannelName  = "";
    /** 当前选中的渠道 */
    private MonthChargeType    selectedType;
    private TextView           freeReadText;
    private TextView           messageTab;

    private MonthListView      monthListView;

    /**
     * Entry point taken from the "whereFrom" extra; it picks the tracking parameter in onCreate
     * and is passed on to the success screen.
     */
    private String             whereFrom;
    Button                     buyButton;

    /**
     * Created on the first Alipay purchase and reused for later ones.
     */
    private MonthlyPayHelper   payHelper;

    public MonthlyPaymentActivity() {
        Float.valueOf(-1.0F);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.month_buy_layout);

        StatusBarCompat.setStatusBarColor(this,
                getResources().getColor(R.color.bg_white_FF), true);

        Intent intent = getIntent();
        if (intent != null) {

            HashMap<String, String> param = new HashMap<String, String>();

            // Maps the entry point to param1 of tracking event "40": userinfo gives 1, reader 2,
            // bookinfo 3 and h5vip 4; any other or missing value sends no event.
            whereFrom = intent.getStringExtra("whereFrom");
            if ("bookinfo".equals(whereFrom)) {
                param.put("param1", "3");
                AccountUtils.trackEvent("40", AccountUtils.getSessionId(), null, param);
            } else if ("h5vip".equals(whereFrom)) {
                param.put("param1", "4");
                AccountUtils.trackEvent("40", AccountUtils.getSessionId(), null, param);
            } else if ("reader".equals(whereFrom)) {
                param.put("param1", "2");
                AccountUtils.trackEvent("40", AccountUtils.getSessionId(), null, param);
            } else if ("userinfo".equals(whereFrom)) {
                param.put("param1", "1");
                AccountUtils.trackEvent("40", AccountUtils.getSessionId(), null, param);
            }
        }
        // Registering lets the @Subscribe methods receive pay and login events; onDestroy
        // unregisters, so the two calls must stay paired.
        EventBusHolder.getBus().register(this);
        setTitleTextAction("我的VIP", "", new MonthlyPaymentCallback(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only when the window gains focus, so the float layer and popup are checked each
        // time the screen comes back to the front.
        if (hasFocus) {
            FloatLayerManager.getInstance().schedule(this);
            ActivityPopupManager.getInstance().showForActivity(this);
        }
    }

    /**
     * A null event leaves the earlier order id in place.
     */
    @Subscribe
    public void onPayStart(ValueEvent event) {
        if (event != null)
            this.orderId = event.getValue();
    }

    /**
     * isEnabled() means success. On failure, isSelected() picks param1 3 instead of 2 for tracking
     * event "42". The plan is read from ZSReaderSDK because the buy click stored it there before
     * paying.
     */
    @Subscribe
    public void onPayFinish(ToggleEvent event) {
        this.chargePlan = ZSReaderSDK.instance().getMonthChargePlan();
        if (event.isEnabled()) {
            Intent openIntent = new Intent(this, OPenMonthlySuccessActivity.class);
            // With no stored plan, a success event does nothing: no success screen, no tracking,
            // and this screen stays open.
            if (chargePlan != null) {
                try {
                    openIntent.putExtra("month", chargePlan.getMonthly());
                    openIntent.putExtra("voucher", chargePlan.getVoucher());
                    String price = chargePlan.getDes();
                    // The plan's description goes through AccountUtils.parsePrice to make the
                    // price extra.
                    openIntent.putExtra("price", AccountUtils.parsePrice(price));
                    openIntent.putExtra("wherefrom", whereFrom);
                    startActivity(openIntent);
                    HashMap<String, String> param = new HashMap<String, String>();

                    param.put("param1", "1");
                    param.put("param2", orderId);
                    param.put("param3", "包月" + chargePlan.getMonthly() + "个月");
                    AccountUtils.trackEvent("42", AccountUtils.getSessionId(), null, param);
                    // Finishing after the success screen starts removes this payment screen from
                    // the back stack.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A failure with no recorded order id shows no toast, sends no tracking and cancels
            // nothing.
            if (orderId != null) {
                ActivityStackManager.showToast(this, "充值失败了");
                HashMap<String, String> param;
                if (event.isSelected()) {
                    param = new HashMap<String, String>();
                    param.put("param1", "3");
                    param.put("param2", orderId);
                    if (chargePlan != null) {
                        param.put("param3", "包月" + chargePlan.getMonthly() + "个月");
                    }
                    AccountUtils.trackEvent("42", AccountUtils.getSessionId(), null, param);
                } else {
                    param = new HashMap<String, String>();
                    param.put("param1", "2");
                    param.put("param2", orderId);
                    if (chargePlan != null) {
                        param.put("param3", "包月" + chargePlan.getMonthly() + "个月");
                    }
                    AccountUtils.trackEvent("42", AccountUtils.getSessionId(), null, param);
                }

                // Deletes the failed order on the server in the background; the task reads orderId
                // when it runs.
                new CancelOrderTask().startTask();
            }
        }
    }

    /**
     * Each channel case repaints the tab backgrounds. When the current type has plans, it reloads
     * the list with them, selects index 0, and labels the button with payChannelName, then the
     * formatted price in brackets, then 元; for example, with 支付宝支付 the label starts with 支付宝支付(.
     */
    @Override
    public void onClick(View v) {
        HashMap<String, String> param = new HashMap<String, String>();
        switch (v.getId()) {
            // Leaves selectedType and payChannelName unchanged, so it shows the current channel's
            // plans again; it is the only tab that asks for the pay entrance icon to be shown.
            case R.id.open_bymessage:
                setPayEntranceVisible(true);
                wechatTab.setBackgroundResource(R.drawable.user_unselected_wechat);
                alipayTab.setBackgroundResource(R.drawable.user_unselected_alipay);
                if (selectedType != null && selectedType.getPlan() != null) {
                    adapter.setItems(selectedType.getPlan());
                    adapter.setSelectedIndex(0);
                    adapter.notifyDataSetChanged();
                    chargePlan = (MonthChargePlan) adapter.getItem(0);
                    buyButton.setBackgroundResource(R.drawable.user_info_logout_bg);
                    buyButton.setText(payChannelName + "(" + AccountUtils.formatPrice(chargePlan.getPrice()) + "元)");
                }
                break;
            case R.id.open_bywechat:// 改为微信
                // If the WeChat type did not load, selectedType keeps its old value and the list
                // shows that channel's plans.
                if (wechatType != null) {
                    selectedType = wechatType;
                    payChannelName = resolveChannelName(selectedType.getType());
                }
                setPayEntranceVisible(false);
                wechatTab.setBackgroundResource(R.drawable.user_selected_wechat);
                alipayTab.setBackgroundResource(R.drawable.user_unselected_alipay);
                if (selectedType != null && selectedType.getPlan() != null) {
                    adapter.setItems(selectedType.getPlan());
                    adapter.setSelectedIndex(0);
                    adapter.notifyDataSetChanged();
                    chargePlan = (MonthChargePlan) adapter.getItem(0);
                    buyButton.setBackgroundResource(R.drawable.user_info_logout_bg);
                    buyButton.setText(payChannelName + "(" + AccountUtils.formatPrice(chargePlan.getPrice()) + "元)");
                }
                break;
            case R.id.open_byalipay:// alipay
                // As with WeChat, a missing Alipay type keeps the previous channel selected.
                if (alipayType != null) {
                    selectedType = alipayType;
                    payChannelName = resolveChannelName(selectedType.getType());
                }
                setPayEntranceVisible(false);
                wechatTab.setBackgroundResource(R.drawable.user_unselected_wechat);
                alipayTab.setBackgroundResource(R.drawable.user_selected_alipay);
                if (selectedType != null && selectedType.getPlan() != null) {
                    adapter.setItems(selectedType.getPlan());
                    adapter.setSelectedIndex(0);
                    adapter.notifyDataSetChanged();
                    chargePlan = (MonthChargePlan) adapter.getItem(0);
                    buyButton.setBackgroundResource(R.drawable.user_info_logout_bg);
                    buyButton.setText(payChannelName + "(" + AccountUtils.formatPrice(chargePlan.getPrice()) + "元)");
                }
                break;
            // Changes neither selectedType nor payChannelName; it only repaints the tabs and
            // reloads the current channel's plans.
            case R.id.open_byqq:
                setPayEntranceVisible(false);
                qqTab.setBackgroundResource(R.drawable.user_selected_qqpay);
                wechatTab.setBackgroundResource(R.drawable.user_unselected_wechat);
                alipayTab.setBackgroundResource(R.drawable.user_unselected_alipay);
                if (null != selectedType && selectedType.getPlan() != null) {
                    adapter.setItems(selectedType.getPlan());
                    adapter.setSelectedIndex(0);
                    adapter.notifyDataSetChanged();
                    chargePlan = (MonthChargePlan) adapter.getItem(0);
                    buyButton.setBackgroundResource(R.drawable.user_info_logout_bg);
                    buyButton.setText(payChannelName + "(" + AccountUtils.formatPrice(chargePlan.getPrice()) + "元)");
                }
                break;
            case R.id.bt_open_monthly_buy:// 支付购买
                // Stored before paying so onPayFinish can recover the plan when the result event
                // arrives.
                ZSReaderSDK.instance().setMonthChargePlan(chargePlan);
                EventTracker.trackPayClick(this, payChannelName);
                MonthChargePlan plan = chargePlan;
                String code = null;
                // The channel code, not payChannelName, picks the payment path; a null or
                // unmatched code, such as the SMS or QQ code, does nothing beyond the store and
                // tracking above.
                if (selectedType != null && selectedType.getType() != null) {
                    code = selectedType.getType();
                }
                if ("indandroidAliMonthly".equals(code)) {
                    if (payHelper == null)
                        payHelper = new MonthlyPayHelper(this);
                    payHelper.pay(plan);

                } else if ("indandroidWeixinMonthly".equals(code)) {
                    // When this call, given the package name com.tencent.mm, returns false, a
                    // toast asks the user to install WeChat.
                    if (com.alipay.sdk.app.a.a.b(this, "com.tencent.mm")) {
                        // The URL is AppConfig.h5Url plus /publicPay/forAndroidApp, with the
                        // account token, the plan id, productType=monthly, platform=android, the
                        // promoter id and the channel name as query parameters; it is passed with
                        // the title VIP支付 to AdWebViewActivity.a, and the returned intent is
                        // started.
                        startActivity(AdWebViewActivity.a(this, "VIP支付", AppConfig.h5Url + "/publicPay/forAndroidApp?token="
                                + AccountUtils.getAccount().getToken() + "&productId=" + plan.get_id() + "&productType=monthly&platform=android&promoterId="
                                + ZSReaderSDK.instance().getPromoteId() + "&payChannel=" + ZSReaderSDK.instance().getChannelName()));
                        // Zero for both animations makes the switch to the web page show no
                        // transition.
                        overridePendingTransition(0, 0);
                    } else {
                        ActivityStackManager.showToast(this, "请先安装微信");
                    }
                }
                break;
        }
    }

    /**
     * Returns the display name for a channel code and also writes it into payChannelName; an
     * unknown code returns the previous name unchanged, and a null code makes the string switch
     * throw NullPointerException.
     */
    private String resolveChannelName(String channelCode) {
        switch (channelCode) {
            case "indandroidWeixinMonthly":// wechat
                payChannelName = "微信支付";
                break;
            case "qqMonthly":// qq pay
                payChannelName = "QQ支付";
                break;
            case "indandroidAliMonthly":// alipay
                payChannelName = "支付宝支付";
                break;
            case "youyifuMonthlypay":
                payChannelName = "短信支付";
                break;
        }
        return payChannelName;
    }

    /**
     * Indices 0 to 3 give the titles for tabs 1 to 4; any other index returns the previous
     * tabTitle, which starts as null.
     */
    String resolveTabTitle(int index) {
        switch (index) {
            case 0:
                tabTitle = "VIP第1选项卡";
                break;
            case 1:
                tabTitle = "VIP第2选项卡";
                break;
            case 2:
                tabTitle = "VIP第3选项卡";
                break;
            case 3:
                tabTitle = "VIP第4选项卡";
                break;
        }
        return tabTitle;
    }

    /**
     * Views are looked up and listeners attached on every resume, and each resume starts a new
     * ChargeTypeLoadTask, so coming back from the payment app or web page reloads the channels and
     * resets the list.
     */
    @Override
    public void onResume() {

        dateText = (TextView) findViewById(R.id.month_user_date_tv);
        monthListView = (MonthListView) findViewById(R.id.monthly_buy_list_view);
        buyButton = (Button) findViewById(R.id.bt_open_monthly_buy);

        wechatTab = (TextView) findViewById(R.id.open_bywechat);
        messageTab = (TextView) findViewById(R.id.open_bymessage);
        alipayTab = (TextView) findViewById(R.id.open_byalipay);
        freeReadText = (TextView) findViewById(R.id.tv_vip_free_read);
        discountText = (TextView) findViewById(R.id.tv_vip_buy_discount);
        voucherText = (TextView) findViewById(R.id.tv_vip_send_voucher);
        showLogoText = (TextView) findViewById(R.id.tv_vip_show_logo);

        qqTab = (TextView) findViewById(R.id.open_byqq);
        payEntranceIcon = (ImageView) findViewById(R.id.iv_ydmm_pay_entrance);
        // 支付购买
        buyButton.setOnClickListener(this);
        wechatTab.setOnClickListener(this);
        messageTab.setOnClickListener(this);
        freeReadText.setOnClickListener(this);
        discountText.setOnClickListener(this);
        voucherText.setOnClickListener(this);
        showLogoText.setOnClickListener(this);

        alipayTab.setOnClickListener(this);
        qqTab.setOnClickListener(this);
        payEntranceIcon.setOnClickListener(this);
        // The item listener is attached only when the list view is found in the layout.
        if (monthListView != null) {
            monthListView.setOnItemClickListener(new MonthlyPlanItemClickListener(this));
        }

        new ChargeTypeLoadTask(this).startTask();

        super.onResume();
    }

    private static void refreshUser(User user) {
        if (user == null) {
            return;
        }

        if (user.getFullAvatar() != null) {
            user.getNickname();
        }

    }

    /**
     * Ignores a null event or an event without an account, and passes the account's user to
     * refreshUser.
     */
    @Subscribe
    public void onLoginedEvent(AccountLoginEvent event) {
        if (event == null) {
            return;
        }

        Account account = event.getAccount();
        if (account == null) {
            return;
        }

        User user = account.getUser();
        refreshUser(user);

    }

    /**
     * 首次获取支付列表
     */
    final class ChargeTypeLoadTask extends ProgressTask {
        /**
         * Always the enclosing activity; the constructor argument goes only to ProgressTask.
         */
        private MonthlyPaymentActivity activity;

        public ChargeTypeLoadTask(Activity activity) {
            super(activity);
            this.activity = MonthlyPaymentActivity.this;
        }

        /**
         * The returned value is handed to onResult; a failed fetch gives null.
         */
        @Override
        public final Object doWork(Object... arg0) {
            return fetchChargeTypes();
        }

        @Override
        public final void onResult(Object result) {

            MonthChargeTypes chargeTypes = (MonthChargeTypes) result;
            // A null response, a not-ok status or a missing types array shows a retry toast and
            // leaves the list, adapter and button as they were.
            if (chargeTypes == null || !chargeTypes.isOk() || chargeTypes.getTypes() == null) {
                ActivityStackManager.showToast(ChargeTypeLoadTask.this.activity, "获取支付信息失败，请重试");
                return;
            } else {
                MonthChargeType[] types = chargeTypes.getTypes();

                // Types are read through MonthPaySheetItem.getItems; only the Alipay and WeChat
                // codes are kept, and a later item with the same code replaces an earlier one.
                List<MonthPaySheetItem> items = MonthPaySheetItem.getItems(activity, types);
                final int count = items.size();
                for (int i = 0; i < count; ++i) {
                    MonthChargeType type = items.get(i).getChargeType();
                    if (type != null) {
                        String code = type.getType();
                        if ("indandroidAliMonthly".equals(code)) {
                            MonthlyPaymentActivity.this.alipayType = type;
                        } else if ("indandroidWeixinMonthly".equals(code)) {
                            MonthlyPaymentActivity.this.wechatType = type;
                        }
                    }
                }
                // Alipay is chosen here, but selectedType is then set to wechatType below. So the
                // WeChat plans are shown, and when WeChat is missing selectedType becomes null and
                // this call sets no chargePlan.
                if (MonthlyPaymentActivity.this.alipayType != null) {
                    selectedType = MonthlyPaymentActivity.this.alipayType;
                }

                // A new adapter replaces any earlier one on each successful load, so an earlier
                // plan selection is dropped.
                MonthlyPaymentActivity.this.adapter = new MonthChargeAdapter(MonthlyPaymentActivity.this,
                        MonthlyPaymentActivity.this.getLayoutInflater());
                MonthlyPaymentActivity.this.monthListView.setAdapter(MonthlyPaymentActivity.this.adapter);

                selectedType = wechatType;
                if (selectedType != null) {
                    adapter.setItems(selectedType.getPlan());
                    adapter.setSelectedIndex(0);
                    adapter.notifyDataSetChanged();
                    payChannelName = resolveChannelName(selectedType.getType());
                    chargePlan = (MonthChargePlan) adapter.getItem(0);
                }

                wechatTab.setBackgroundResource(R.drawable.user_selected_wechat);
                alipayTab.setBackgroundResource(R.drawable.user_unselected_alipay);
                buyButton.setTextColor(Color.parseColor("#ffffff"));
                // The price label is written only when some plan is set; otherwise the button
                // keeps its previous text.
                if (chargePlan != null)
                    buyButton.setText(payChannelName + "(" + AccountUtils.formatPrice(chargePlan.getPrice()) + "元)");

                try {
                    // Subscription state and expiry come from values stored through AdvertHelper.
                    // The value read from ZSReaderSDK.getInstance() replaces the first read and is
                    // the one formatted. The expiry is in seconds and is multiplied by 1000 for
                    // the formatter, so 86400 becomes 86400000 ms.
                    isSubscribed = AdvertHelper.getBoolean(activity, "user_account_monthly", false);
                    long time = AdvertHelper.getLong(activity, "user_account_monthly_time", 0L);
                    time = AdvertHelper.getLong(ZSReaderSDK.getInstance(), "user_account_monthly_time",
                            0L);
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    String todayDate = formatter.format(new Long(time * 1000));
                    if (isSubscribed) {
                        dateText.setText("已开通(" + todayDate + "到期)");
                    } else {
                        dateText.setText("尚未开通，开通享受专属特权");
                    }
                    Account account = AccountUtils.getAccount();
                    // A missing account or user ends the handler after the date text is already
                    // set.
                    if (account == null || account.getUser() == null) {
                        return;
                    }
                    refreshUser(account.getUser());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * ApiClient.init() is called before each request; an IOException returns null, which
         * onResult turns into the failure toast. Only IOException is caught here.
         */
        private MonthChargeTypes fetchChargeTypes() {
            try {
                ApiClient.init();
                return ApiClient.getService().getMonthChargeTypes(
                        AccountUtils.getAccount().getToken());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate so the bus holds no reference to this screen after
        // it is destroyed.
        EventBusHolder.getBus().unregister(this);
    }

    /**
     * Results from started activities are ignored, and BaseActivity's version is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Sets selectedIndex on the given activity without checking the value.
     */
    static void access$5000(MonthlyPaymentActivity activity, int selectedIndex) {
        activity.selectedIndex = selectedIndex;
    }

    /**
     * The icon can be shown only when the stored ydmm_pay_switch value is "1", and then the
     * argument chooses VISIBLE or GONE; any other stored value, or none, forces GONE whatever is
     * passed.
     */
    private void setPayEntranceVisible(boolean visibility) {

        final String child = (String) AdvertHelper.getString(ZSReaderSDK.getInstance(), "ydmm_pay_switch",
                "");

        if ("1".equals(child)) {
            if (payEntranceIcon != null) {
                payEntranceIcon.setVisibility(visibility ? View.VISIBLE : View.GONE);
            }
        } else {
            if (payEntranceIcon != null && payEntranceIcon.getVisibility() != View.GONE) {
                payEntranceIcon.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Background task that deletes the order in orderId using the current account's token;
     * doInBackground returns the server's result, or null on failure.
     */
    final class CancelOrderTask extends ApiTask {
        private MonthlyPaymentActivity activity;

        @Override
        protected final Object doInBackground(Object[] params) {
            return cancelOrder();
        }

        private CancelOrderTask() {
            this.activity = MonthlyPaymentActivity.this;
        }

        private DeleteResult cancelOrder() {
            try {
                ApiClient.init();
                // Any exception, including a missing account, is printed and null is returned.
                return ApiClient.getService().deleteOrder(activity.orderId,
                        AccountUtils.getAccount().getToken());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

}
