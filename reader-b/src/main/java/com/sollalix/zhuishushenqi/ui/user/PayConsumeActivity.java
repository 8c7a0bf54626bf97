/*
 * Paged list of the user's spending orders. onCreate wires the list, a loading footer and the
 * adapter, then loadData starts ConsumeLoadTask. That task asks for PAGE orders from an offset
 * equal to the number of orders already held, and appends them. Its result picks the error, empty
 * or content state and, from the page length, whether the list keeps its last-item listener for
 * the next page. Tapping a row hands the order to PayConsumeOrderClickListener, whose popup can
 * copy the order id or, through ConsumeAdapter's flags, expand the row's detail text.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.PayConsumeRecord;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.ui.BaseLoadingActivity;
import com.sollalix.zhuishushenqi.widget.ScrollLoadListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 消费记录页: pages of spent orders; a tap on a row offers copying the order or showing its details.
 */
public class PayConsumeActivity extends BaseLoadingActivity {
    /**
     * Orders per request, and the short-page threshold that ends paging.
     */
    private static final int PAGE = 20;
    String token;
    ScrollLoadListView listView;
    ViewGroup container;
    View loadingFooter;
    ConsumeLoadTask loadTask;
    /**
     * Holds the list itself as a scroll listener, so the wrapper set below can forward scroll
     * events to the list's own last-row detection.
     */
    AbsListView.OnScrollListener scrollListener;
    /**
     * Shared by the adapter and the load task: its size is both the adapter's row count and the
     * request offset.
     */
    final List<PayConsumeRecord.Order> orders = new ArrayList<>();
    ConsumeAdapter adapter;
    /**
     * Kept as one instance so it can be detached with null on the last page and attached again
     * after a full one.
     */
    private final ScrollLoadListView.OnLastItemListener lastItemListener = new PayConsumeLoadMoreListener(this);

    public static Intent createIntent(Context context, String token) {
        return new Intent(context, PayConsumeActivity.class).putExtra("token_key", token);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.scroll_listview);
        setTitle2("消费记录");
        ((TextView) findViewById(R.id.common_list_empty)).setText("您还没有消费记录");
        token = getIntent().getStringExtra("token_key");
        container = (ViewGroup) findViewById(R.id.content_scroll_container);
        listView = (ScrollLoadListView) findViewById(R.id.content_scroll_list);
        loadingFooter = LayoutInflater.from(this).inflate(R.layout.loading_item, null);
        loadingFooter.setVisibility(View.GONE);
        // The footer is added before setAdapter.
        listView.addFooterView(loadingFooter);
        // The list keeps its own last-row detection; this listener forwards to it.
        scrollListener = listView;
        listView.setOnScrollListener(new PayConsumeScrollListener(this));
        adapter = new ConsumeAdapter(this);
        listView.setAdapter(adapter);
        loadData();
    }

    @Override
    protected final void loadData() {
        showLoading();
        loadTask = new ConsumeLoadTask(this);
        loadTask.startTask(token);
    }

    /** Puts "订单号：id" on the clipboard. */
    static void copyOrder(PayConsumeActivity activity, PayConsumeRecord.Order order) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "order" only names the clip; the copied text is the prefix plus the order id.
        clipboard.setPrimaryClip(ClipData.newPlainText("order", "订单号：" + order.get_id()));
    }

    /** Text for the kind of purchase, by pay type. */
    static String typeText(PayConsumeRecord.Order order) {
        if (order.getType() == null) {
            return "购买";
        }
        // The type's enum ordinal is mapped to case numbers through PayTypeSwitchMap; a type that
        // maps to no case falls back to the generic text, as a null type does.
        switch (PayTypeSwitchMap.$SwitchMap$com$sollalix$zhuishushenqi$model$PayConsumeRecord$PayType[order.getType().ordinal()]) {
            case 1:
                return "批量购买";
            case 2:
                return "单章购买";
            case 3:
                return "自动购买";
            case 4:
                return "全本购买";
            default:
                return "购买";
        }
    }

    /**
     * Reads the enclosing activity's orders list directly, so getCount always follows that list.
     */
    class OrderAdapter extends BaseAdapter {
        final PayConsumeActivity activity;

        OrderAdapter(PayConsumeActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when the list passes one, otherwise inflates a fresh row.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(activity).inflate(R.layout.list_item_pay_consume, parent, false);
            PayConsumeRecord.Order order = orders.get(position);
            ImageView icon = (ImageView) view.findViewById(R.id.pay_consume_item_more);
            ((TextView) view.findViewById(R.id.pay_consume_item_title)).setText(order.getBookTitle());
            ((TextView) view.findViewById(R.id.pay_consume_item_type)).setText(typeText(order));
            ((TextView) view.findViewById(R.id.pay_consume_item_price)).setText("-" + order.getPrice() + "追书币");
            ((TextView) view.findViewById(R.id.pay_consume_item_voucher)).setText("-" + order.getVoucher() + "追书券");
            ((TextView) view.findViewById(R.id.pay_consume_item_time)).setText(order.getCreated() == null ? ""
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(order.getCreated()));
            TextView detail = (TextView) view.findViewById(R.id.pay_consume_item_detail);
            detail.setText(order.getDetail());
            // Visibility is recomputed on every bind, so a recycled view does not keep another
            // row's expanded state.
            detail.setVisibility(isExpanded(position) ? View.VISIBLE : View.GONE);
            // A new listener per bind carries this row's order, icon, view and position, replacing
            // the one from any row previously bound to a recycled view.
            view.setOnClickListener(new PayConsumeOrderClickListener(this, order, icon, view, position));
            return view;
        }

        /**
         * Plain rows are never expanded; ConsumeAdapter overrides this with its flags.
         */
        boolean isExpanded(int position) {
            return false;
        }
    }

    /** Keeps one expanded flag per row; DetailToggleClickListener flips them. */
    final class ConsumeAdapter extends OrderAdapter {
        /**
         * One flag per order index; it starts empty and is grown in notifyDataSetChanged.
         */
        boolean[] expanded = new boolean[0];

        ConsumeAdapter(PayConsumeActivity activity) {
            super(activity);
        }

        @Override
        public void notifyDataSetChanged() {
            // The array grows but never shrinks, and Arrays.copyOf pads with false, so existing
            // rows keep their flags across appends: e.g. 20 flags and 40 orders give 40 flags with
            // the first 20 unchanged.
            if (expanded.length < orders.size()) {
                expanded = Arrays.copyOf(expanded, orders.size());
            }
            super.notifyDataSetChanged();
        }

        @Override
        boolean isExpanded(int position) {
            // The bounds check covers positions the array has not yet been grown for.
            return position < expanded.length && expanded[position];
        }
    }

    final class ConsumeLoadTask extends ApiTask<String, Void, PayConsumeRecord> {
        ConsumeLoadTask(Context context) {
            super(context);
        }

        @Override
        protected PayConsumeRecord doInBackground(String... params) {
            try {
                // Offset is orders.size(), e.g. 0 for the first page and 20 for the second.
                return ApiClient.getApi().getConsumeRecord(params[0], orders.size(), PAGE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(PayConsumeRecord result) {
            super.onPostExecute(result);
            loadingFooter.setVisibility(View.GONE);
            // A failed or refused request shows the error state only when nothing is listed; when
            // rows are already shown, the list and its listener are kept.
            if (result == null || !result.isOk()) {
                if (orders.isEmpty()) {
                    showError();
                }
                return;
            }
            PayConsumeRecord.Order[] page = result.getOrders();
            // An empty page ends paging; the empty state appears only when no earlier page was
            // loaded.
            if (page == null || page.length == 0) {
                if (orders.isEmpty()) {
                    showEmpty();
                }
                listView.setOnLastItemListener(null);
                return;
            }
            // The content state is shown, then rows are added and the adapter notified, which also
            // grows ConsumeAdapter's flags.
            showContent();
            orders.addAll(Arrays.asList(page));
            adapter.notifyDataSetChanged();
            // A short page is the last one.
            listView.setOnLastItemListener(page.length < PAGE ? null : lastItemListener);
        }
    }
}
