/*
 * Lists the user's charge records ten per page, grouped under relative-date header rows, and
 * refreshes stored balance values. onCreate sets up the empty view and the list, starts a
 * BalanceTask when the isFromPage extra is true, and calls loadData, which starts OrdersTask.
 * OrdersTask appends each page to orders, rebuilds displayOrders from it with headers added by
 * insertTimeFlag, and points the adapter at displayOrders. Header rows are Order objects with pay
 * type "time_flag", which getView draws as a label instead of a record. onDestroy starts another
 * BalanceTask when a token was passed and the account has one.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.IntentBuilder;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.PayChargeRecord;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.task.ProgressTask;
import com.sollalix.zhuishushenqi.ui.BaseLoadingActivity;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.DateUtil;
import com.sollalix.zhuishushenqi.util.UserManager;
import com.sollalix.zhuishushenqi.widget.ScrollLoadListView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 充值记录页
 */
public class PayChargeActivity extends BaseLoadingActivity {

    private ScrollLoadListView listView;
    private OrderAdapter adapter;
    String token;
    /**
     * orders holds only server records, and its size is the paging offset. displayOrders is
     * rebuilt from orders after each non-empty page, with header rows inserted, and is what the
     * adapter shows from then on.
     */
    private List<PayChargeRecord.Order> orders = new ArrayList<>();
    private List<PayChargeRecord.Order> displayOrders = new ArrayList<>();
    View loadingFooter;
    OrdersTask loadTask;
    /**
     * Attached by onPostExecute only after a full page of ten.
     */
    private ScrollLoadListView.OnLastItemListener onLastItemListener = new PayChargeLoadMoreListener(this);

    /**
     * Read from the "isFromPage" extra. buildIntent never sets that extra, so intents built there
     * leave this false.
     */
    private boolean fromPage;

    /**
     * Puts the token and title under the keys onCreate reads back.
     */
    public static Intent buildIntent(Context context, String token, String title) {
        IntentBuilder intentBuilder = new IntentBuilder();
        return intentBuilder.setTarget(context, PayChargeActivity.class)
                .putString("token_key", token)
                .putString("title_key", title)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.scroll_listview);
        TextView emptyView = (TextView) findViewById(R.id.common_list_empty);
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyView.setText("您还没有充值记录");
        emptyView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.pay_account_empty), null, null);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_size_15) / 3.0f);
        emptyView.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_24));

        fromPage = getIntent().getBooleanExtra("isFromPage", false);
        setTitle2(getIntent().getStringExtra("title_key"));
        token = getIntent().getStringExtra("token_key");
        if (fromPage) {
            BalanceTask balanceTask = new BalanceTask(this, "正在更新资产信息...");
            // The balance request uses the logged-in account's token, not the token passed in the
            // intent.
            String token2 = UserManager.getAccount().getToken();
            balanceTask.startTask(new String[]{token2});
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        loadingFooter = inflater.inflate(R.layout.loading_item, null);

        loadingFooter.setVisibility(View.GONE);
        try {
            listView = (ScrollLoadListView) findViewById(R.id.content_scroll_list);
            // The footer is added before setAdapter, because older ListView versions reject
            // footers added after an adapter is set.
            listView.addFooterView(loadingFooter);
            listView.setDividerHeight(0);
            adapter = new OrderAdapter(orders);
            listView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadData();
    }

    @Override
    protected final void loadData() {
        showLoading();
        // Each call makes a new task, which uses the token from the intent; the offset comes from
        // how many records orders already holds.
        loadTask = new OrdersTask(this);
        loadTask.startTask(new String[]{token});
    }

    /**
     * 插入日期标记点
     *
     * @param insertIndex 为开始寻找日期点的位置
     * @param timeFlag    将插入的日期标记
     * @param dates       0:开始时间，1:结束时间
     */
    private int insertTimeFlag(int insertIndex, String timeFlag, Date... dates) {
        // Adds at most one header: only when the record at insertIndex falls in the range. It then
        // moves past every following record in that range and returns the first index outside it.
        // Because each call looks only forward, headers land correctly only when displayOrders
        // runs from newest to oldest. Example with records 2, 10 and 40 days old: the first call
        // gives [H, r2, r10, r40] and returns 2. The next gives [H, r2, H, r10, r40] and returns
        // 4. The third adds a header before r40 and returns 6, so the fourth call returns
        // Integer.MAX_VALUE.
        PayChargeRecord.Order temp;

        // 如果插入位置不小于list总长，结束插入
        if (insertIndex >= displayOrders.size()) {
            // Once the end is reached, MAX_VALUE is passed into every later call, and each of
            // those returns here without touching the list.
            return Integer.MAX_VALUE;
        } else if (DateUtil.isInRange(displayOrders.get(insertIndex).getCreated(), dates)) {
            // 如果插入位置的记录在该时间段内，插入时间标识。之后递增到该时间段之后的位置
            temp = new PayChargeRecord.Order();
            temp.setPayType("time_flag");
            temp.setTimeflag(timeFlag);
            displayOrders.add(insertIndex, temp);

            insertIndex++;
        }

        // This skips records in the range whether or not a header was just inserted, so a range
        // with no records leaves the index where it was.
        while (insertIndex < displayOrders.size() && DateUtil.isInRange(displayOrders.get(insertIndex).getCreated(), dates)) {
            insertIndex++;
        }

        return insertIndex;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 离开页面时刷新资产信息
        if (token != null && UserManager.getAccount() != null && UserManager.getAccount().getToken() != null) {
            new BalanceTask(this, "正在更新资产信息...")
                    .startTask(new String[]{UserManager.getAccount().getToken()});
        }
    }

    /**
     * Starts with the activity's orders list. onPostExecute replaces that reference with
     * displayOrders, so positions include header rows from then on.
     */
    final class OrderAdapter extends BaseAdapter {

        List<PayChargeRecord.Order> orders;

        public OrderAdapter(List<PayChargeRecord.Order> orders) {
            this.orders = orders;
        }

        @Override
        public final int getCount() {
            return orders.size();
        }

        @Override
        public final Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            OrderHolder holder;
            PayChargeRecord.Order order = orders.get(position);
            String payType = order.getPayType();
            View view = convertView;
            if (convertView == null) {
                holder = new OrderHolder();
                view = LayoutInflater.from(PayChargeActivity.this)
                        .inflate(R.layout.list_item_pay_record, null);

                holder.contentLayout = view.findViewById(R.id.pay_record_content_layout);
                holder.icon = (ImageView) view
                        .findViewById(R.id.pay_record_item_icon);
                holder.dateView = (TextView) view
                        .findViewById(R.id.pay_record_item_date);
                holder.voucherView = (TextView) view
                        .findViewById(R.id.pay_record_item_voucher);
                holder.priceView = (TextView) view
                        .findViewById(R.id.pay_record_item_price);
                holder.timeView = (TextView) view
                        .findViewById(R.id.pay_record_item_time);
                holder.flagView = (TextView) view
                        .findViewById(R.id.pay_record_item_flag);
                view.setTag(holder);
            } else {
                holder = (OrderHolder) view.getTag();
            }

            // Each branch sets both the content layout and the flag view visibility, so a recycled
            // row switches cleanly between header and record.
            if (payType.equals("time_flag")) {
                holder.contentLayout.setVisibility(View.GONE);
                holder.flagView.setVisibility(View.VISIBLE);
                holder.flagView.setText(order.getTimeflag());
            } else {
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.flagView.setVisibility(View.GONE);

                // 设置充值内容
                holder.voucherView.setText(order.getChargeString());

                // 设置充值费用
                holder.priceView.setText(AdvertHelper.formatPrice(order.getPrice()) + "元");

                // 设置充值方式
                int id = R.drawable.pay_alipay_c;
                // Pay types not listed keep the alipay icon set above. Several types share one
                // icon.
                switch (payType) {
                    case "alipay":
                        id = R.drawable.pay_alipay_c;
                        break;
                    case "weixinpay":
                        id = R.drawable.pay_wechat_c;
                        break;
                    case "rdopay":
                        id = R.drawable.pay_messenger_c;
                        break;
                    case "youyifupay":
                        id = R.drawable.pay_messenger_c;
                        break;

                    case "androidAliMonthly":
                        id = R.drawable.pay_alipay_c;
                        break;
                    case "androidWeixinMonthly":
                        id = R.drawable.pay_wechat_c;
                        break;
                    case "rdoMonthlypay":
                        id = R.drawable.pay_messenger_c;
                        break;
                    case "youyifuMonthlypay":
                        id = R.drawable.pay_messenger_c;
                        break;
                    case "ydmmMonthlypay":
                        id = R.drawable.pay_messenger_c;
                        break;
                }

                // 设置日期
                holder.dateView.setText(formatDate(order.getCreated(), "yyyy-MM-dd"));
                holder.timeView.setText(formatDate(order.getCreated(), "HH:mm"));
                holder.icon.setImageResource(id);
            }
            return view;
        }

        /**
         * Returns an empty string for a null date. It builds a new SimpleDateFormat on each call,
         * with the default locale and time zone.
         */
        private String formatDate(Date date, String pattern) {
            if (date == null) {
                return "";
            }
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.format(date);
        }


        final class OrderHolder {
            public View contentLayout;
            public ImageView icon;
            public TextView dateView;
            public TextView voucherView;
            public TextView timeView;
            public TextView priceView;
            public TextView flagView;

            OrderHolder() {
            }
        }
    }

    final class OrdersTask extends ApiTask {
        @Override
        protected final Object doInBackground(Object[] params) {
            return fetchOrders((String[]) params);
        }

        /**
         * Requests ten records starting at orders.size(). It returns null when the call throws
         * IOException.
         */
        private PayChargeRecord fetchOrders(String... params) {
            try {
                String token = params[0];
                return ApiClient.getApi().getChargeRecord(token, orders.size(), 10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        public OrdersTask(Context context) {
            super(context);
        }

        @Override
        protected final void onPostExecute(Object result) {
            PayChargeRecord resp = (PayChargeRecord) result;
            super.onPostExecute(resp);

            // The footer is hidden at once, whatever the outcome; a full page leaves it attached
            // for the next load.
            loadingFooter.setVisibility(View.GONE);

            // A failed or not-ok response leaves respOrders null, so the showError branch is
            // reached; an ok response without orders becomes an empty list.
            List<PayChargeRecord.Order> respOrders = null;
            if (resp != null && resp.isOk()) {
                respOrders = new ArrayList<>();
                if (resp.getOrders() != null) {
                    respOrders = Arrays.asList(resp.getOrders());
                }
            }

            if (respOrders != null) {
                int orderSize = respOrders.size();
                if (orderSize > 0) {
                    showContent();
                    // displayOrders is cleared and refilled from orders every time, so headers
                    // from the previous pass are not kept or repeated.
                    orders.addAll(respOrders);
                    if (orders != null && orders.size() != 0) {
                        displayOrders.clear();
                        displayOrders.addAll(orders);


                        Date now = new Date();
                        int displayIndex = 0;

                        // The ranges share their bounds: 0-7, 7-30, 30-180, 180-365 and 365+ days
                        // back, each bound measured in milliseconds from now. For example, 7 days
                        // is 604,800,000 ms. The long suffix stops 365-day values overflowing int.
                        displayIndex = insertTimeFlag(displayIndex, "一周内", new Date(now.getTime() - 7 * 24 * 3600 * 1000L), now);
                        displayIndex = insertTimeFlag(displayIndex, "一周前", new Date(now.getTime() - 30 * 24 * 3600 * 1000L), new Date(now.getTime() - 7 * 24 * 3600 * 1000L));
                        displayIndex = insertTimeFlag(displayIndex, "一月前", new Date(now.getTime() - 180 * 24 * 3600 * 1000L), new Date(now.getTime() - 30 * 24 * 3600 * 1000L));
                        displayIndex = insertTimeFlag(displayIndex, "半年前", new Date(now.getTime() - 365 * 24 * 3600 * 1000L), new Date(now.getTime() - 180 * 24 * 3600 * 1000L));
                        // Its result is not needed because no range follows. Date(0) is the Unix
                        // epoch, so this range takes every remaining older record.
                        insertTimeFlag(displayIndex, "一年前", new Date(0), new Date(now.getTime() - 365 * 24 * 3600 * 1000L));
                    }

                    // From here the adapter shows displayOrders, headers included, in place of its
                    // earlier list.
                    adapter.orders = displayOrders;
                    adapter.notifyDataSetChanged();

                    // For example, a page of 6 is the last one: the listener is cleared and the
                    // footer removed. A page of 10 keeps paging on.
                    if (orderSize < 10) {
                        listView.setOnLastItemListener(null);
                        listView.removeFooterView(loadingFooter);
                    } else {
                        listView.setOnLastItemListener(onLastItemListener);
                    }
                } else {
                    // An empty page after earlier records changes nothing on screen.
                    if (orders.size() == 0) {
                        showEmpty();
                    }
                }
            } else {
                showError();
            }
        }
    }

    /**
     * Fetches the balance for the token passed to startTask and stores each field as a preference.
     * user_account_balance is the sum of the two balances: for example, balance 100 and voucher
     * balance 30 store 130. A TOKEN_INVALID code shows a toast, other non-ok codes store nothing
     * silently, and a null result shows a network toast.
     */
    final class BalanceTask extends ProgressTask {
        @Override
        public final Object doWork(Object[] params) {
            return fetchBalance((String[]) params);
        }

        @Override
        public final void onResult(Object result) {
            PayBalance res = (PayBalance) result;
            if (res != null) {
                if (res.isOk()) {
                    AdvertHelper.savePreference(PayChargeActivity.this, "is_new_user", res.isNewUser());
                    AdvertHelper.savePreference(PayChargeActivity.this, "new_user_overtime", res.getTime());
                    AdvertHelper.savePreference(PayChargeActivity.this, "user_account_monthly", res.isMonthly());
                    AdvertHelper.savePreference(PayChargeActivity.this, "user_account_monthly_time", res.getMonthly());
                    AdvertHelper.savePreference(PayChargeActivity.this, "user_account_balance", res.getBalance() + res.getVoucherBalance());
                    AdvertHelper.savePreference(PayChargeActivity.this, "user_corn_balance", res.getBalance());
                    AdvertHelper.savePreference(PayChargeActivity.this, "user_voucher_balance", res.getVoucherBalance());
                } else if ("TOKEN_INVALID".equals(res.getCode())) {
                    ActivityStackManager.showToast(PayChargeActivity.this, "帐号无效或过期，请退出登录后重试");
                }
            } else {
                ActivityStackManager.showToast(PayChargeActivity.this, "获取余额失败，请检查网路后重试");
            }
        }

        public BalanceTask(Activity activity, String message) {
            super(activity, message);
        }

        /**
         * Returns null when the call throws IOException, which onResult reports as a failed fetch.
         */
        private PayBalance fetchBalance(String... token) {
            try {
                ApiClient.init();
                return ApiClient.getApi().getBalance(token[0], true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
