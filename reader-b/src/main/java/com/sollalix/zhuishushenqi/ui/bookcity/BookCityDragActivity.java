/*
 * Screen for reordering and toggling book-city channels: onCreate loads the channel list from
 * BookCityInfoHelper into a drag-sort list, and removeCity and addCity rewrite that list and
 * refresh the adapter. On destroy it posts a FontChangedEvent, which BookCityFragment handles by
 * reporting exposure of its current page again.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.android.zhuishushenqi.model.db.dbhelper.BookCityInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookCityInfo;
import com.githang.statusbar.StatusBarCompat;
import com.mobeta.android.dslv.DragSortListView;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.FontChangedEvent;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookCityDragActivity extends BaseActivity{
	private DragSortListView listView;
	private BookCityDragAdapter adapter;
    private List<BookCityInfo> cityList = new ArrayList();
    private DragSortListView.DropListener dropListener = new BookCityDropListener(this);
    boolean dragged;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookcity_drag);
		StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF));
		setTitle2("频道排序");
		this.listView = (DragSortListView)findViewById(R.id.dslvList);
		this.adapter = new BookCityDragAdapter(this, R.layout.book_city_drag_item);
		this.listView.setAdapter(this.adapter);
		this.listView.setDropListener(this.dropListener);
		this.cityList = BookCityInfoHelper.getInstance().query();
		this.adapter.setItems(this.cityList);
	}

	protected void onDestroy() {
		super.onDestroy();
		EventBusHolder.getBus().post(new FontChangedEvent());
	}

	@SuppressWarnings("rawtypes")
	final class BookCityDragAdapter extends ObjectArrayAdapter{
		@Override
		protected final int[] createViewIds() {
			return new int[] { R.id.iv_can_edit, R.id.drag_handle, R.id.tvTitle, R.id.iv_display };
		}

		@Override
		protected final void bindView(int paramInt, Object paramObject) {
			// Indices passed to setViewGone, setTextAt and getViewAt are positions in the
			// createViewIds array (0 iv_can_edit, 1 drag_handle, 2 tvTitle, 3 iv_display), so
			// reordering that array changes which view each call affects.
			BookCityInfo info=(BookCityInfo)paramObject;
			if (null != info) {
				if (info.getCan_Edit() == 0) {
					setViewGone(1, true);
					setViewGone(0, false);
					setViewGone(3, true);
				} else {
					setViewGone(1, false);
					setViewGone(0, true);
					setViewGone(3, false);
				}
				setTextAt(2, info.getBookCity_Title());
				ImageView checkBox = getViewAt(3, ImageView.class);
				if (BookCityInfoHelper.getInstance().findLowerTabStateById(info.getBookCity_Id())) {
					checkBox.setImageResource(R.drawable.ic_check_button_false);
				} else {
					checkBox.setImageResource(R.drawable.ic_check_button_true);
				}
				// A fresh listener is attached on each bind so a recycled row acts on the channel
				// it now shows.
				checkBox.setOnClickListener(new BookCityCheckListener(this,info,checkBox));
			}
		}

		BookCityDragActivity activity;

		public BookCityDragAdapter(Activity activity, int resource) {
			super(activity, resource);
			// The cast requires the adapter to be created with a BookCityDragActivity; any other
			// Activity throws ClassCastException.
			this.activity = (BookCityDragActivity) activity;
		}
	}
	
	static void setChanged(BookCityDragActivity activity, boolean dragged) {
		activity.dragged = dragged;
	}

	/**
	 * Removing at from and then calling addCity with to moves an item, with to indexing the list
	 * after the removal. Both methods change the passed list in place and hand it to the adapter.
	 */
	public final void removeCity(List<BookCityInfo> list, int from) {
		list.remove(from);
		this.adapter.setItems(list);
	}

	public final void addCity(List<BookCityInfo> list, BookCityInfo dragItem, int to) {
		list.add(to, dragItem);
		this.adapter.setItems(list);
	}
}
