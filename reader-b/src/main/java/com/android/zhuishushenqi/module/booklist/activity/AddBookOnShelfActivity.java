/*
 * Lets the user pick books from their shelf's read records and returns the picks through the
 * shared BookListCache. initViews asks the presenter for records, and the records arrive in
 * onBookRecordsLoaded. That method adds the cached books to selectedBooks and builds the list
 * adapter. Each row tap toggles its checkbox and adds or removes a BooksBean built from that
 * record. The finish button writes the selection back to the cache, posts a PageTurnEvent and
 * closes the screen, but it refuses an empty selection. A search started from the action view
 * closes this screen too when it returns result code 998.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.BindView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.base.ToolBarHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.booklist.adapter.BookShelfSelectAdapter;
import com.android.zhuishushenqi.module.booklist.callback.BookReadRecordCallback;
import com.android.zhuishushenqi.module.booklist.data.BookListCache;
import com.android.zhuishushenqi.module.booklist.injection.BookListRecordPresenter;
import com.android.zhuishushenqi.module.booklist.view.BookListAddBookShelfActionView;
import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.PageTurnEvent;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel.DataBean.BooksBean;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 从书架中选择书籍加入书单
 */
public class AddBookOnShelfActivity extends BaseActivity<BookListRecordPresenter>
		implements View.OnClickListener, AdapterView.OnItemClickListener,
		BookReadRecordCallback, BookListAddBookShelfActionView.BackClickListener,
		BookListAddBookShelfActionView.SearchClickListener {

	private BookShelfSelectAdapter adapter;
	/**
	 * Current picks, matched by book id through getBook().get_id(). The list is passed to the
	 * adapter again after every change and becomes the cache contents when the user finishes.
	 */
	private List<BooksBean> selectedBooks = new ArrayList<>();

	@BindView(R.id.ugc_add_shelf_list)
	ListView mListView;
	@BindView(R.id.select_ok)
	Button mFinishBtn;
	@BindView(R.id.empty_text)
	View mEmptyView;
	@BindView(R.id.select_bar)
	View mSelectBar;

	@Override
	protected final void injectComponent() {
		getActComponent().inject(this);
	}

	@Override
	protected final void addTitleView(ToolBarHelper toolBarHelper) {
		BookListAddBookShelfActionView view = new BookListAddBookShelfActionView(this);
		view.setOnBackClickListener(this);
		view.setOnSearchClickListener(this);
		toolBarHelper.addCustomView(view);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_ugc_shelf;
	}

	@Override
	protected final void initViews() {
		int color = getResources().getColor(R.color.bg_white_FF);
		StatusBarCompat.setStatusBarColor(this, color, true);

		mListView.setOnItemClickListener(this);
		mFinishBtn.setOnClickListener(this);

		// When progressHelper is null, nothing is loaded and showState is never called.
		if (progressHelper != null) progressHelper.loadRecords();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ab_back:
				finish();
				break;
			// These ids start the search without a request code, so the 998 check in
			// onActivityResult does not apply on this path, unlike onSearchClick.
			case R.id.search_input_edit:
			case R.id.search_cancel:
				startActivity(new Intent(this, SearchBookActivity.class));
				break;
			case R.id.select_ok:
				boolean toReportReadRecord = true;
				// A null or empty selection shows a toast and leaves the screen open with the
				// cache untouched.
				if (!(selectedBooks != null && selectedBooks.size() > 0)) {
					ActivityStackManager.showToast(this, "至少选择一本书");
					toReportReadRecord = false;
				}

				if (toReportReadRecord) {
					// The cache is replaced with the whole selection, which already includes the
					// books loaded from it. The event is posted only after that write, so any code
					// that reads the cache when it handles the event sees the new list.
					BookListCache.getInstance().setBooks(selectedBooks);
					EventBusHolder.getBus().post(new PageTurnEvent());
					finish();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any exception while toggling is printed and swallowed, for example a row with no checked
		// view. Changes made before the failure stay in place.
		try {
			if (adapter != null) {
				// The checkbox in the tapped row decides whether this tap removes or adds the
				// book; selectedBooks is not consulted.
				CheckBox box = (CheckBox) view.findViewById(R.id.checked);
				BookReadRecord book = (BookReadRecord) adapter.getItem(position);
				if (box.isChecked()) {
					box.setChecked(false);
					String bookId = book.getBookId();
					if (selectedBooks != null && selectedBooks.size() > 0) {
						// Only the first entry with a matching id is removed. The break right
						// after remove stops the loop before the iterator can throw
						// ConcurrentModificationException.
						for (BooksBean booksBean : selectedBooks) {
							if (booksBean != null && booksBean.getBook() != null &&
									bookId.equals(booksBean.getBook().get_id())) {
								selectedBooks.remove(booksBean);
								break;
							}
						}
					}
				} else {
					box.setChecked(true);

					// Copies id, cover, category, author and title from the read record; the
					// created time is stamped as now.
					BookListDetailModel.DataBean.BooksBean.BookBean bean =
							new BookListDetailModel.DataBean.BooksBean.BookBean();
					bean.set_id(book.getBookId());
					bean.setCover(book.getCover());
					bean.setMajorCate(book.getMajorCate());
					bean.setAuthor(book.getAuthor());
					bean.setTitle(book.getTitle());

					BookListDetailModel.DataBean.BooksBean model =
							new BookListDetailModel.DataBean.BooksBean();
					model.setCreated(new Date());
					model.setBook(bean);
					selectedBooks.add(model);
				}

				adapter.setSelectedBooks(selectedBooks);

				// For example, three picks label the button "已选中(3)", and none leaves it as "已选中".
				if (selectedBooks != null && selectedBooks.size() > 0) {
					mFinishBtn.setText("已选中(" + selectedBooks.size() + ")");
				} else {
					mFinishBtn.setText("已选中");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onMessage(int what, String content) {

	}

	// 0: 无数据, 1: 显示列表, 2: 加载出错
	private void showState(int state) {
		// States 0 and 2 look the same. Only state 1 shows the list and the select bar.
		switch (state) {
			case 0:
			case 2:
				mEmptyView.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
				mSelectBar.setVisibility(View.GONE);
				break;
			case 1:
				mEmptyView.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				mSelectBar.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	@Override
	public final void onBookRecordsLoaded(List<BookReadRecord> books) {
		// On null or empty records, no adapter is created, so adapter stays null and onItemClick
		// does nothing.
		if (books != null && books.size() > 0) {
			showState(1);

			// The cached books are appended to whatever selectedBooks already holds.
			selectedBooks.addAll(BookListCache.getInstance().getBooks());

			adapter = new BookShelfSelectAdapter(this, books);
			adapter.setSelectedBooks(selectedBooks);
			mListView.setAdapter(adapter);
		} else {
			showState(0);
		}
	}

	@Override
	public final void showLoadError(String message) {
		showState(2);
	}

	@Override
	public final void onBackClick() {
		finish();
	}

	@Override
	public final void onSearchClick() {
		Intent intent = new Intent(this, SearchBookActivity.class);
		// Request code 1 is checked in onActivityResult.
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the search screen returns 998, this screen closes as well, without writing to the
		// cache.
		if (requestCode == 1 && resultCode == 998) {
			finish();
		}
	}
}
