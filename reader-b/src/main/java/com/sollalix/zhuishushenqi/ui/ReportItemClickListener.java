/*
 * When a report item is tapped, closes the bottom sheet and then passes the tapped position to the
 * builder's listener, if one is set. The sheet may be null; the builder may not.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;
import android.widget.AdapterView;

import com.cocosw.bottomsheet.BottomSheet;

final class ReportItemClickListener implements AdapterView.OnItemClickListener {
	private BottomSheet sheet;
	private ReportDialogBuilder owner;

	ReportItemClickListener(ReportDialogBuilder reportDialogBuilder, BottomSheet dialog) {
		this.owner = reportDialogBuilder;
		this.sheet = dialog;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (sheet != null)
			sheet.dismiss();
		if (owner.listener != null)
			owner.listener.onItemSelected(position);
	}

}
