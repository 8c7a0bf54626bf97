/*
 * Dismisses the share sheet and then reports choice 2 to the builder's share listener; either step
 * is skipped when its target is null.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.cocosw.bottomsheet.BottomSheet;

final class ShareMomentListener implements View.OnClickListener {

	private ShareDialogBuilder owner;
	private BottomSheet sheet;
	
	ShareMomentListener(ShareDialogBuilder owner, BottomSheet sheet) {
		this.owner = owner;
		this.sheet = sheet;
	}

	@Override
	public final void onClick(View v) {
		if (sheet != null)
			sheet.dismiss();
		if (owner.shareListener != null)
			owner.shareListener.onShareSelected(2);
	}

}
