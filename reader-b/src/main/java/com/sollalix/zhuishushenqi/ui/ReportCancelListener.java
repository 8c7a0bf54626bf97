/*
 * Dismisses the report bottom sheet on click; a null sheet makes the click do nothing.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.cocosw.bottomsheet.BottomSheet;

final class ReportCancelListener implements View.OnClickListener {
	private BottomSheet sheet;

	ReportCancelListener(ReportDialogBuilder reportDialogBuilder, BottomSheet dialog) {
		this.sheet = dialog;
	}

	public final void onClick(View v) {
		if (sheet != null)
			sheet.dismiss();
	}

}
