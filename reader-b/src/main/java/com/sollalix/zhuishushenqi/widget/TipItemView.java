/*
 * Tag-style item view that shows one book's title and has a delete icon whose visibility marks
 * edit mode. After inflation it looks up the title and delete views and installs a
 * TipItemClickListener. That listener reads book, position, deleteView and both listeners straight
 * from this view's fields. setBook needs onFinishInflate to have run first, because titleView is
 * only assigned there. showDelete and hideDelete switch clicks between the item and delete paths.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.ClipData;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.adapter.BaseBookTagAdapter;
import com.sollalix.zhuishushenqi.model.BookCityBean;

public class TipItemView extends RelativeLayout {
	protected ItemListener itemListener;
	protected DeleteListener deleteListener;
	private TextView titleView;
	BookCityBean book;
	ImageView deleteView;
	int position;
	private final static String TAG = TipItemView.class.getSimpleName();
	private static final ClipData EMPTY_CLIP_DATA = ClipData.newPlainText("",
			"");
	public TipItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		TipItemClickListener listener = new TipItemClickListener(this);
		setOnClickListener(listener);
		titleView = (TextView) findViewById(R.id.tagview_title);
		deleteView = (ImageView) findViewById(R.id.tagview_delete);
	}

	public final BookCityBean getBook() {
		return book;
	}

	/**
	 * 判断对象是否为空，如果是{@link com.sollalix.zhuishushenqi.adapter.TipAdapter#PLACEHOLDER},那么设置条目为不可见。
	 */
	public final void setBook(BookCityBean book) {
		this.book = book;
		// A null book or the shared PLACEHOLDER instance hides the item with INVISIBLE rather than
		// GONE, so the slot still takes its space in the layout.
		if (book == null || book == BaseBookTagAdapter.PLACEHOLDER) {
			setVisibility(View.INVISIBLE);
		} else {
			if (book instanceof BookCityBean) {
				titleView.setText(this.book.getTitle());
			}
			setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Both listener setters write the same position field, so whichever was called last decides
	 * the position reported to either listener.
	 */
	public void setItemListener(int pos, ItemListener listener) {
		this.itemListener = listener;
		this.position = pos;
	}

	public void setDeleteClickListener(int pos, DeleteListener listener) {
		this.position = pos;
		this.deleteListener = listener;
	}

	public static interface DeleteListener {
		/** The form the adapters implement; onDelete is the form the click listener calls. */
		void onDeleteClick(BookCityBean book, int position);

		default void onDelete(BookCityBean book, int position) {
			onDeleteClick(book, position);
		}
	}

	public final void showDelete() {
		deleteView.setVisibility(View.VISIBLE);
	}

	public final void hideDelete() {
		deleteView.setVisibility(View.GONE);
	}
}
