/*
 * Shows one tab of pay-bean voucher records, chosen by the tab index in the arguments, and loads
 * them from the API ten at a time into one shared list. newInstance stores the token and tab
 * index, and onCreateView reads the index to pick the empty-state text and the list styling.
 * onActivityCreated clears the list and starts the first VouchersTask. That task uses the list's
 * current size as the offset. Its onPostExecute appends the returned page and attaches the
 * last-item listener only after a full page or a failed load.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.PayVoucherRecord;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.DateUtil;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 支付书豆列表Fragment
 */
public class PayBeanFragment extends Fragment {
    /**
     * Backs the adapter and grows with each page. Its size is the offset sent to the API, so
     * clearing it makes the next load start again from the first record.
     */
    List<PayVoucherRecord.Voucher> vouchers = new ArrayList<>();
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private VoucherAdapter adapter;
    private View loadingView;
    /**
     * Both arrays are indexed by the tab index. voucherParams gives the value sent to the API, and
     * emptyTexts gives the empty-state text, so each needs an entry for every index passed to
     * newInstance.
     */
    private String[] voucherParams;
    private String[] emptyTexts;
    VouchersTask loadTask;
    View footerView;
    View emptyView;
    /**
     * Not attached here; onPostExecute sets or clears it on the pull-to-refresh list depending on
     * whether another page may exist.
     */
    private PullToRefreshBase.OnLastItemVisibleListener onLastItemListener = new PayBeanLoadMoreListener(this);

    /**
     * The two keys written here are the ones onCreateView, VoucherAdapter and VouchersTask read
     * back from getArguments.
     */
    public static PayBeanFragment newInstance(String token, int tag) {
        PayBeanFragment fragment = new PayBeanFragment();
        Bundle args = new Bundle();
        args.putString("token_key", token);
        args.putInt("tag_index_key", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_pay_voucher, container, false);

        voucherParams = getActivity().getResources().getStringArray(R.array.pay_voucher_params);
        emptyTexts = getActivity().getResources().getStringArray(R.array.pay_bean_empty_texts);

        refreshListView = (PullToRefreshListView) view.findViewById(R.id.ptr_list);
        listView = refreshListView.getRefreshableView();
        loadingView = view.findViewById(R.id.pb_loading);
        emptyView = view.findViewById(R.id.empty_view);
        TextView emptyTextView = (TextView) view.findViewById(R.id.voucher_empty_text);
        int tag = getArguments().getInt("tag_index_key");
        // An index at or past the length of emptyTexts would throw here.
        emptyTextView.setText(emptyTexts[tag]);

        LayoutInflater inflater2 = LayoutInflater.from(getActivity());
        footerView = inflater2.inflate(R.layout.loading_item, null);

        if (AdvertHelper.shouldDisableFooterDivider()) {
            listView.setFooterDividersEnabled(false);
        }

        // The footer is added before setAdapter, because older ListView versions reject footers
        // added after an adapter is set. It starts hidden, and onPostExecute hides it again after
        // every load.
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        listView.setOnItemClickListener(new PayBeanItemClickListener(this));
        refreshListView.setOnRefreshListener(new PayBeanRefreshListener(this));
        adapter = new VoucherAdapter(inflater2);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading view stays visible until onPostExecute hides it. Clearing vouchers first
        // resets the paging offset to zero.
        loadingView.setVisibility(View.VISIBLE);
        vouchers.clear();
        adapter.setVouchers(vouchers);
        loadTask = new VouchersTask();
        loadTask.startTask(new String[0]);
    }

    /**
     * Chooses background, text colour and status text once, in the constructor, from the tab
     * index: 0 uses the red normal style, while 1 and 2 share the gray disabled style and differ
     * only in text. Every row on the tab shares the same styling.
     */
    final class VoucherAdapter extends BaseAdapter {

        private List<PayVoucherRecord.Voucher> vouchers;
        private LayoutInflater inflater;
        private int backgroundRes;
        private int colorRes;
        private String statusText;

        public VoucherAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
            vouchers = new ArrayList<>();

            int tag = getArguments().getInt("tag_index_key");
            switch (tag) {
                case 0:
                    backgroundRes = UserManager.getAttrResourceId(getActivity(), R.attr.voucherRightNormalBg);
                    colorRes = R.color.pay_voucher_red;
                    // The newline between each character makes the label read top to bottom, one
                    // character per line.
                    statusText = "可\n使\n用";
                    break;
                case 1:
                    backgroundRes = UserManager.getAttrResourceId(getActivity(), R.attr.voucherRightDisableBg);
                    colorRes = R.color.pay_voucher_gray;
                    statusText = "已\n用\n完";
                    break;
                case 2:
                    backgroundRes = UserManager.getAttrResourceId(getActivity(), R.attr.voucherRightDisableBg);
                    colorRes = R.color.pay_voucher_gray;
                    statusText = "已\n过\n期";
                    break;
                default:
                    break;
            }
        }

        /**
         * The fragment passes its own vouchers list here, so later addAll calls on that list reach
         * the adapter directly. After that, the call only serves to trigger notifyDataSetChanged.
         */
        public final void setVouchers(List<PayVoucherRecord.Voucher> vouchers2) {
            vouchers = vouchers2;
            notifyDataSetChanged();
        }

        @Override
        public final int getCount() {
            return vouchers.size();
        }

        @Override
        public final Object getItem(int position) {
            return vouchers.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the ViewHolder kept in a recycled row's tag and sets all five text views on every
         * call, so a reused row never keeps an earlier record's values.
         */
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            PayVoucherRecord.Voucher voucher = vouchers.get(position);
            View view = convertView;
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.list_item_bean, null);

                holder.amountView = (TextView) view.findViewById(R.id.voucher_amount);
                holder.sourceView = (TextView) view.findViewById(R.id.voucher_source);
                holder.balanceView = (TextView) view.findViewById(R.id.voucher_balance);
                holder.expiredView = (TextView) view.findViewById(R.id.voucher_expired);
                holder.rightTextView = (TextView) view.findViewById(R.id.voucher_right_text);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.amountView.setText("" + voucher.getAmount());
            holder.sourceView.setText(voucher.getFrom());
            holder.balanceView.setText("余额：" + voucher.getBalance());
            holder.expiredView.setText("有效期至" + DateUtil.formatDate(voucher.getExpired()));

            holder.rightTextView.setText(statusText);
            holder.rightTextView.setTextColor(PayBeanFragment.this.getResources().getColor(colorRes));
            holder.rightTextView.setBackgroundResource(backgroundRes);

            return view;
        }

        final class ViewHolder {
            public TextView amountView;
            public TextView sourceView;
            public TextView balanceView;
            public TextView expiredView;
            public TextView rightTextView;

            ViewHolder() {
            }
        }
    }

    /**
     * Fetches one page off the main thread, then merges it into vouchers and updates the list
     * state in onPostExecute.
     */
    final class VouchersTask extends ApiTask {

        public VouchersTask() {
        }

        public VouchersTask(boolean showProgress) {
            super();
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return loadVouchers();
        }

        /**
         * Returns the page as a list. It returns null when the call throws IOException, when the
         * response is null or not ok, or when it has no vouchers array; onPostExecute treats null
         * as a failure.
         */
        private List<PayVoucherRecord.Voucher> loadVouchers() {
            try {
                int tag = getArguments().getInt("tag_index_key");
                String token = getArguments().getString("token_key");

                ApiClient.init();
                // The offset is the number of records already held, and the page size is 10. For
                // example, after two full pages vouchers holds 20 records, so the request asks for
                // records starting at 20.
                PayVoucherRecord res = ApiClient.getApi().getVoucherRecord(token, voucherParams[tag], vouchers.size(), 10);

                if (res != null && res.isOk() && res.getVouchers() != null) {
                    return Arrays.asList(res.getVouchers());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Object result) {
            List<PayVoucherRecord.Voucher> orders = (List<PayVoucherRecord.Voucher>) result;
            super.onPostExecute(orders);
            // Every indicator is hidden and the refresh is ended before the result is checked, so
            // none stays visible whatever the outcome.
            emptyView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
            refreshListView.onRefreshComplete();

            // Read before appending, so it tells whether anything had been loaded before this
            // page.
            boolean isEmpty = vouchers.isEmpty();

            if (orders != null) {
                int orderSize = orders.size();

                if (orderSize > 0) {
                    vouchers.addAll(orders);
                    adapter.setVouchers(vouchers);
                    // A page of 10 may be followed by more, so the listener stays attached; a page
                    // of 7 must be the last, so the listener is removed.
                    if (orderSize >= 10) {
                        refreshListView.setOnLastItemVisibleListener(onLastItemListener);
                    } else {
                        refreshListView.setOnLastItemVisibleListener(null);
                    }
                } else {
                    // An empty page with nothing loaded shows the empty view. An empty page after
                    // earlier records only stops further paging.
                    if (isEmpty) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refreshListView.setOnLastItemVisibleListener(null);
                    }
                }
            } else {
                // After a failure the listener is attached, so reaching the last item again can
                // repeat the request.
                refreshListView.setOnLastItemVisibleListener(onLastItemListener);
                ActivityStackManager.showToast(PayBeanFragment.this.getActivity(), "加载失败，请检查网络或稍后再试");
            }
        }
    }
}
