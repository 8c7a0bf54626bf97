/*
 * Shows a paged list of recommended book lists for the book whose id comes in the intent extra
 * "bookId". onCreate builds the pull-to-refresh list with a loading footer and an adapter, then
 * starts FirstPageTask, which fetches up to 10 entries from offset 0 in the background. Each
 * task's onPostExecute hides every loading indicator, appends the results to the shared books list
 * and gives the whole list back to the adapter. The last-item listener is attached only after a
 * page comes back full with 10 entries, so a short or empty page ends paging. LoadMoreTask asks
 * for the next 10, using books.size() as the offset.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.githang.statusbar.StatusBarCompat;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.adapter.RecommendBookAdapter;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.RecommendUgcRoot;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendBookListActivity extends BaseActivity {
	private PullToRefreshListView pullToRefreshList;
	RecommendBookListActivity.FirstPageTask firstPageTask;
	RecommendBookListActivity.LoadMoreTask loadMoreTask;
	private TextView emptyText;
	private View loadingProgress;
	private ListView listView;
	private RecommendBookAdapter adapter;
	String bookId;
	View footerView;
	/**
	 * Attached to the list only after a page returns exactly 10 entries, and removed after any
	 * shorter page.
	 */
	private PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new LastItemLoadListener(this);

	/**
	 * Holds every entry from all pages in arrival order; its size is the offset for the next
	 * request, so entries must not be removed between loads.
	 */
	List<RecommendUgcRoot.RecommendUGC> books = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_book_list);
		StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
		setTitle2("推荐书单");

		Intent intent = getIntent();
		this.bookId = intent.getStringExtra("bookId");
		intent.getBooleanExtra("bookLisrfromBookinfo", false);
		this.loadingProgress = findViewById(R.id.pb_loading);
		this.emptyText = (TextView) findViewById(R.id.empty_text);
		footerView = View.inflate(this, R.layout.loading_item, null);
		pullToRefreshList = (PullToRefreshListView) findViewById(R.id.ptr_list);
		listView = pullToRefreshList.getRefreshableView();
		// The footer is added before setAdapter, which older Android versions of ListView required
		// for footers to appear.
		this.listView.addFooterView(footerView);
		if (AdvertHelper.isAdvertEnabled()) {
			listView.setFooterDividersEnabled(false);
		}
		adapter = new RecommendBookAdapter(LayoutInflater.from(this));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RecommendItemClickListener(this));

		firstPageTask = new FirstPageTask();
		firstPageTask.startTask(new String[] { bookId });
		HashMap<String, String> pointData = new HashMap<>();
		pointData.put("param1", bookId);

		AccountUtils.trackPoint("1030", AccountUtils.getAccountId(), "27", pointData);
	}

	/**
	 * Clears the empty text, spinner and footer and ends any pull-to-refresh state; both tasks
	 * call this first in onPostExecute, whatever the result.
	 */
	public final void hideLoading() {
		emptyText.setVisibility(View.GONE);
		loadingProgress.setVisibility(View.GONE);
		footerView.setVisibility(View.GONE);
		pullToRefreshList.onRefreshComplete();
	}

	/**
	 * Shows the empty message; only FirstPageTask calls this, when the first page has zero
	 * entries.
	 */
	public final void onMenuAdsLoaded() {
		emptyText.setVisibility(View.VISIBLE);
	}

	// Loads the first page of recommended book lists
	final class FirstPageTask extends ApiTask {
		private RecommendBookListActivity activity;

		FirstPageTask() {
			activity = RecommendBookListActivity.this;
		}

		/**
		 * Any exception becomes null, and onPostExecute turns null into a failure toast.
		 */
		private RecommendUgcRoot fetchFirstPage(String[] param) {
			try {
				ApiClient.getInstance();
				return ApiClient.getApi().getRecommendBookLists(param[0], 10, 0);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected final Object doInBackground(Object[] param) {
			return fetchFirstPage((String[]) param);
		}

		@Override
		protected final void onPostExecute(Object result) {
			RecommendUgcRoot books = (RecommendUgcRoot) result;
			super.onPostExecute(books);
			activity.hideLoading();
			if (books != null) {
				int result2 = books.getBooklists().length;
				if (result2 > 0) {
					for (RecommendUgcRoot.RecommendUGC book : books.getBooklists()) {
						activity.books.add(book);
					}
					activity.adapter.setItems(activity.books);
					// A short page, such as 7 of 10, means the server has nothing more, so
					// load-more is switched off; a full page of 10 keeps it on.
					if (result2 < 10) {
						activity.pullToRefreshList.setOnLastItemVisibleListener(null);
					} else {
						activity.pullToRefreshList.setOnLastItemVisibleListener(activity.loadMoreListener);
					}
				} else {
					activity.onMenuAdsLoaded();
				}
			} else {
				ActivityStackManager.showToast(activity, "加载失败，请检查网络或稍后再试");
			}
		}
	}

	// Loads the next page, offset by the books already shown
	final class LoadMoreTask extends ApiTask {
		private RecommendBookListActivity activity;

		LoadMoreTask() {
			activity = RecommendBookListActivity.this;
		}

		private RecommendUgcRoot fetchBooks(String[] param) {
			try {
				ApiClient.getInstance();
				// The offset is the count already shown: after two full pages books.size() is 20,
				// so this requests entries 20 to 29.
				return ApiClient.getApi().getRecommendBookLists(param[0], 10, activity.books.size());
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected final Object doInBackground(Object[] param) {
			return fetchBooks((String[]) param);
		}

		@Override
		protected final void onPostExecute(Object result) {
			RecommendUgcRoot books = (RecommendUgcRoot) result;
			super.onPostExecute(books);
			activity.hideLoading();
			// A cancelled load drops its result so nothing is appended after cancellation;
			// hideLoading has already run above.
			if (!isCancelled()) {
				if (books != null) {
					int result2 = books.getBooklists().length;
					if (result2 > 0) {
						for (RecommendUgcRoot.RecommendUGC book : books.getBooklists()) {
							activity.books.add(book);
						}
						activity.adapter.setItems(activity.books);
						if (result2 < 10) {
							activity.pullToRefreshList.setOnLastItemVisibleListener(null);
						} else {
							activity.pullToRefreshList.setOnLastItemVisibleListener(activity.loadMoreListener);
						}
					} else {
						// An empty later page ends paging without the empty message, because
						// earlier entries are still on screen.
						activity.pullToRefreshList.setOnLastItemVisibleListener(null);
					}
				} else {
					ActivityStackManager.showToast(activity, "加载失败，请检查网络或稍后再试");
				}
			}
		}
	}
}
