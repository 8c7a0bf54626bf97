/*
 * Dismisses the share sheet and then reports choice 1 to the builder's share listener, skipping
 * whichever of the two is null.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.cocosw.bottomsheet.BottomSheet;

final class ShareWechatListener implements View.OnClickListener {

	private ShareDialogBuilder owner;
	private BottomSheet sheet;
	
	ShareWechatListener(ShareDialogBuilder owner, BottomSheet sheet) {
		this.owner = owner;
		this.sheet = sheet;
	}

	@Override
	public final void onClick(View v) {
		if (sheet != null)
			sheet.dismiss();
		if (owner.shareListener != null)
			owner.shareListener.onShareSelected(1);
	}

}
