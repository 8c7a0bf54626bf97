/*
 * Holds a title, item labels and a preselected index until createDialog inflates the report
 * layout, fills a list adapter with the items and wraps the view in a bottom sheet. The row
 * adapter is an inner class that reads the builder's selectedIndex and activity when binding each
 * row. Item and cancel clicks go to separate listener objects that are given this builder and the
 * built sheet.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReportDialog;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;

/**
 * Builds a bottom-sheet list dialog; choosing an item dismisses the sheet and then reports its
 * position to the listener.
 */
public final class ReportDialogBuilder {
	private Activity activity;
	private String title;
	private String[] items;
	private ReportItemAdapter adapter;
	private ListView listView;
	private TextView cancelView;
	private int selectedIndex;
	private TextView titleView;
	ReportDialog.OnItemSelectListener listener;

	public ReportDialogBuilder(final Activity activity, String title, String[] items, int selectedIndex,
			ReportDialog.OnItemSelectListener listener) {
		this.activity = activity;
		this.title = title;
		this.items = items;
		this.selectedIndex = selectedIndex;
		this.listener = listener;
	}

	final class ReportItemAdapter extends ObjectArrayAdapter {

		public ReportItemAdapter(Activity activity, int i) {
			super(activity, i);
		}

		@Override
		protected final int[] createViewIds() {
			return new int[] { R.id.item_text, R.id.iv_selected, R.id.rl_back_color };
		}

		@Override
		protected final void bindView(int index, Object item) {
			// Items are cast to String, so the array passed to setItems must hold only strings.
			String text = (String) item;

			TextView tv_item = getViewAt(0, TextView.class);

			tv_item.setText(text);

			// The selected row gets red text and calls setViewVisible(1, false) for its indicator,
			// while other rows get gray text and true.
			if (selectedIndex == index) {
				setViewGone(1, false);
				tv_item.setTextColor(activity.getResources().getColor(R.color.text_red_F0));
			} else {
				tv_item.setTextColor(activity.getResources().getColor(R.color.text_gray_61));
				setViewGone(1, true);
			}

		}
	}

	public final Dialog createDialog() {

		View containerView = LayoutInflater.from(activity).inflate(R.layout.dialog_report_items, null, false);

		containerView.findViewById(R.id.container);
		titleView = (TextView) containerView.findViewById(R.id.title);
		listView = (ListView) containerView.findViewById(R.id.item_list);
		cancelView = (TextView) containerView.findViewById(R.id.cancel);
		// Each row is inflated from report_error_item, which must contain all three ids above.
		adapter = new ReportItemAdapter(activity, R.layout.report_error_item);


		containerView.findViewById(R.id.title_line);
		containerView.findViewById(R.id.view6);
		listView.setAdapter(adapter);
		// A selectedIndex outside the items' range matches no row in bindView, so every row is
		// drawn gray with setViewGone(1, true).
		adapter.setItems(items);

		final BottomSheet dialog = new BottomSheet.Builder(activity).transTheme().setCustomView(containerView)
				.create();

		// The sheet is created before these listeners because both are constructed with it.
		listView.setOnItemClickListener(new ReportItemClickListener(this, dialog));
		cancelView.setOnClickListener(new ReportCancelListener(this, dialog));

		// A null or empty title hides both the title and its divider line.
		if (TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);
			containerView.findViewById(R.id.title_line).setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.VISIBLE);
			containerView.findViewById(R.id.title_line).setVisibility(View.VISIBLE);
			titleView.setText(title);
		}
		return dialog;
	}
}
