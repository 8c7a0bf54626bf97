/*
 * Shows one tab of the user's pay vouchers as a pull-to-refresh list that pages from the API ten
 * at a time. The arguments bundle carries the token and a tab index, and that index picks the
 * request parameter, the empty-state text and the row styling. onCreateView builds the views and
 * the adapter, and onActivityCreated starts the first VoucherLoadTask. Separate refresh,
 * last-item-visible and item-click listeners drive the later actions. Each task's onPostExecute
 * merges its page into the fragment's vouchers list, which the adapter displays, and decides
 * whether reaching the end may load more.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.PayVoucherRecord;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.DateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PayVoucherFragment extends Fragment {
	/**
	 * Bundle keys written by newInstance and read back in onCreateView, the adapter and the load
	 * task. The fragment must be created through newInstance, or getArguments() returns null in
	 * those places.
	 */
	private static final String TOKEN_K = "token_key";
	private static final String TAG_INDEX_K = "tag_index_key";

	/** Request parameter for each voucher tab */
	private String[] voucherParams;
	/**
	 * Empty-state messages indexed by the same tab index as voucherParams, so both arrays need an
	 * entry for every tab index passed to newInstance.
	 */
	private String[] emptyTexts;

	private VoucherAdapter adapter;

	private PullToRefreshListView pullList;
	private ListView listView;
	View footerLoading;
	private View loadingView;
	View emptyView;
	
	/**
	 * Attached to the list only after a full page or a failed load, so reaching the last row then
	 * requests the next page.
	 */
	private PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new PayVoucherLoadMoreListener(this);

	/**
	 * The single list the adapter shows; load tasks append to it or clear it, then pass it back
	 * through setVouchers to trigger a redraw.
	 */
	List<PayVoucherRecord.Voucher> vouchers = new ArrayList<PayVoucherRecord.Voucher>();
	VoucherLoadTask loadTask;
	
	public static PayVoucherFragment newInstance(String token,int tagIndex) {

		PayVoucherFragment fragment = new PayVoucherFragment();
		Bundle args = new Bundle();
		args.putString(TOKEN_K, token);
		args.putInt(TAG_INDEX_K, tagIndex);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.fragment_pay_voucher, container,
				false);
		// Both arrays are read here, before the empty text below or any load task indexes them by
		// tab.
		voucherParams=getActivity().getResources().getStringArray(R.array.pay_voucher_params);
		emptyTexts=getActivity().getResources().getStringArray(R.array.pay_voucher_empty_texts);
		
		pullList = (PullToRefreshListView)v.findViewById(R.id.ptr_list);
		listView = pullList.getRefreshableView();
		
		loadingView = v.findViewById(R.id.pb_loading);
		emptyView = v.findViewById(R.id.empty_view);
		
		TextView emptyText = (TextView)v.findViewById(R.id.voucher_empty_text);
		emptyText.setText(emptyTexts[getArguments().getInt(TAG_INDEX_K)]);

		LayoutInflater flater = LayoutInflater.from(getActivity());

		// The footer stays in the list but hidden; each load result hides it again.
		footerLoading = flater.inflate(R.layout.loading_item, null);
		if (AdvertHelper.shouldHideFooterDividers()) {
			listView.setFooterDividersEnabled(false);
		}
		listView.addFooterView(footerLoading);
		footerLoading.setVisibility(View.GONE);

		listView.setOnItemClickListener(new PayVoucherItemClickListener(this));
		pullList.setOnRefreshListener(new PayVoucherRefreshListener(this));

		adapter = new VoucherAdapter(flater);
		listView.setAdapter(adapter);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The spinner is shown for the first load, and onPostExecute hides it whatever the
		// outcome.
		loadingView.setVisibility(View.VISIBLE);

		// Clearing first makes the default appending task below request offset 0, because the list
		// size is 0.
		vouchers.clear();
		adapter.setVouchers(vouchers);

		loadTask = new VoucherLoadTask(getActivity());
		loadTask.startTask(new String[0]);
	}

	/**
	 * Loads the next page and appends it to the shared voucher list, or with append false loads
	 * the first page in its place. A failed request shows a failure toast; an empty page ends up
	 * as an empty list here.
	 */
	final class VoucherLoadTask extends ApiTask {

		private PayVoucherFragment fragment;
		private boolean append = true;

		public VoucherLoadTask(Context context) {
			super(context);
			fragment=PayVoucherFragment.this;
		}
		
		public VoucherLoadTask(Context context, boolean append) {
			super(context);
			fragment=PayVoucherFragment.this;
			this.append = append;
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			return loadVouchers();
		}
		@Override
		protected void onPostExecute(Object result) {
			
			// result is null when loadVouchers caught an IOException.
			PayVoucherRecord records = (PayVoucherRecord)result;
			super.onPostExecute(records);
			
			// All progress indicators and the pull-to-refresh header are reset before the result
			// is examined, so every outcome, failure included, ends the loading state.
			fragment.emptyView.setVisibility(View.GONE);
			fragment.loadingView.setVisibility(View.GONE);
			fragment.footerLoading.setVisibility(View.GONE);
			fragment.pullList.onRefreshComplete();
			
			// A null result (failed request) leaves vcs null; a non-ok result or a missing voucher
			// array fall into the "no items" branch below.
			List<PayVoucherRecord.Voucher> vcs=null==records ? null : new ArrayList<PayVoucherRecord.Voucher>();
			
			if(null!=records && records.isOk() && null!=records.getVouchers()){
				vcs=Arrays.asList(records.getVouchers());
			}

			// A refresh clears the old items only once a response has arrived, so a failed refresh
			// keeps the previous vouchers on screen.
			if (vcs != null && !append) {
				fragment.vouchers.clear();
				fragment.adapter.setVouchers(fragment.vouchers);
			}

			// Checked after the refresh clear, so a refresh that returns nothing shows the empty
			// view.
			boolean isVoucherEmpty = fragment.vouchers.isEmpty();
			
			// vcs is null only when the request failed, which shows the failure toast in the else
			// branch.
			if (vcs != null) {
				int numberOfBooks = vcs.size();
				if (numberOfBooks > 0) {
					// A full page suggests more remain, so load-more is armed. For example, a page
					// of 10 keeps it, while a page of 7 removes it and scrolling to the end stops
					// requesting.
					fragment.vouchers.addAll(vcs);
					fragment.adapter.setVouchers(fragment.vouchers);
					// 设置为10
					if (numberOfBooks >= 10) {
						fragment.pullList.setOnLastItemVisibleListener(fragment.loadMoreListener);
					} else {
						fragment.pullList.setOnLastItemVisibleListener(null);
					}
				} else {
					// An empty page with nothing shown means the tab has no vouchers. With items
					// already shown it means the end was reached, so load-more is removed.
					if (isVoucherEmpty) {
						fragment.emptyView.setVisibility(View.VISIBLE);
					} else {
						fragment.pullList.setOnLastItemVisibleListener(null);
					}
				}
			} else {
				// After a failure load-more stays armed, so reaching the last row retries the
				// request.
				fragment.pullList.setOnLastItemVisibleListener(fragment.loadMoreListener);
				ActivityStackManager.showToast(fragment.getActivity(), "加载失败，请检查网络或稍后再试");
			}
		}

		private PayVoucherRecord loadVouchers() {
			
			try {
				// The tab index selects the server parameter from voucherParams and must lie
				// within that array.
				int index=fragment.getArguments().getInt(TAG_INDEX_K);
				String token=fragment.getArguments().getString(TOKEN_K);
				
				// The offset is the count already held (0 for a refresh) and the page size is 10,
				// which must match the threshold checked in onPostExecute.
				return ApiClient.getInstance().getApi().getVouchers(token,fragment.voucherParams[index],append ? fragment.vouchers.size() : 0,10);
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			// An IOException returns null, which onPostExecute reports as a failed load.
			return null;
		}
	}

	final class VoucherAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<PayVoucherRecord.Voucher> vouchers;
		/**
		 * Fixed when the adapter is built, so every row gets the same styling and recycled rows
		 * never carry another tab's colours.
		 */
		private int tagIndex;

		public VoucherAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
			this.vouchers = new ArrayList<PayVoucherRecord.Voucher>();
			// This reads the enclosing fragment's arguments, so the adapter must be created after
			// newInstance has set them, as onCreateView does.
			tagIndex=getArguments().getInt(TAG_INDEX_K);
		}

		/**
		 * The given list is kept by reference, not copied, so later changes to the fragment's list
		 * appear after the next notify.
		 */
		public final void setVouchers(List<PayVoucherRecord.Voucher> books) {
			this.vouchers = books;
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
			// The position doubles as the id.
			return position;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {

			VoucherViewHolder holder;
			View view;
			PayVoucherRecord.Voucher voucher = vouchers.get(position);
			// Rows are inflated once, and their child views are cached in a VoucherViewHolder
			// stored as the view's tag; recycled rows reuse that holder.
			if (convertView == null) {
				holder = new VoucherViewHolder();
				
				view = inflater.inflate(R.layout.list_item_voucher_2, null);
				holder.amountUseView = (TextView) view.findViewById(R.id.voucher_amount_use);
				holder.amountUseDescView=(TextView)view.findViewById(R.id.voucher_amount_use_desc);
				holder.amountTotalView = (TextView) view.findViewById(R.id.voucher_amount_total);
				holder.validityView = (TextView) view
						.findViewById(R.id.voucher_validity_period);
				holder.container=(RelativeLayout)view.findViewById(R.id.voucher_container);
				holder.fromView=(TextView)view.findViewById(R.id.voucher_amount_from);
				
				view.setTag(holder);
			} else {
				holder = (VoucherViewHolder) convertView.getTag();
				view = convertView;
			}
			
			holder.fromView.setText(voucher.getFrom());
			// Concatenating with an empty string makes the balance a String before it is shown.
			holder.amountUseView.setText(voucher.getBalance()+"");
			holder.amountTotalView.setText("总额"+voucher.getAmount());
			holder.validityView.setText("有效期  "+DateUtil.formatDate(voucher.getCreated())+" - "+DateUtil.formatDate(voucher.getExpired()));
			
			// Tab 0 uses the enabled background. Tabs 1 and 2 grey out the text and use the used
			// or disabled background. Any other index keeps the layout's default look.
			switch (tagIndex) {
			case 0:
				holder.container.setBackgroundResource(R.drawable.voucher_enable);
				break;
			case 1:
				
				holder.amountUseView.setTextColor(0xFFA5A5A5);
				holder.amountTotalView.setTextColor(0xFFB6B6B6);
				holder.validityView.setTextColor(0xFFB6B6B6);
				holder.fromView.setTextColor(0xFFDCDCDC);
				holder.fromView.setBackgroundResource(R.drawable.unable_voucher_bg);
				holder.amountUseDescView.setTextColor(0xFFA5A5A5);
				
				holder.validityView.setText("有效期  "+DateUtil.formatDate(voucher.getCreated())+" - "+DateUtil.formatDate(voucher.getExpired()));
				
				holder.container.setBackgroundResource(R.drawable.voucher_used);
				
				break;
			case 2:
				
				holder.amountUseView.setTextColor(0xFFA5A5A5);
				holder.amountTotalView.setTextColor(0xFFB6B6B6);
				holder.validityView.setTextColor(0xFFB6B6B6);
				holder.fromView.setTextColor(0xFFDCDCDC);
				holder.fromView.setBackgroundResource(R.drawable.unable_voucher_bg);
				holder.amountUseDescView.setTextColor(0xFFA5A5A5);
				
				holder.validityView.setText("有效期  "+DateUtil.formatDate(voucher.getCreated())+" - "+DateUtil.formatDate(voucher.getExpired()));
				
				holder.container.setBackgroundResource(R.drawable.voucher_disable);
				break;
			}
			
			return view;
		}

		final class VoucherViewHolder {

			public TextView amountUseView;
			public TextView amountUseDescView;
			public TextView amountTotalView;
			public TextView validityView;
			public RelativeLayout container;
			public TextView fromView;
		}
	}

}
