/*
 * Builds a bottom sheet with two share buttons and wires each to a listener that dismisses the
 * sheet and reports a choice to the shared ReaderWebActionBar listener.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cocosw.bottomsheet.BottomSheet;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.reader.ReaderWebActionBar;

public final class ShareDialogBuilder {

	private Activity activity;
	private LinearLayout momentButton;
	private LinearLayout wechatButton;
	
	/**
	 * Package-visible so the share button listeners can read it; they check it for null before
	 * use.
	 */
	ReaderWebActionBar.ActionBarListener shareListener;
	
	public ShareDialogBuilder(Activity activity, ReaderWebActionBar.ActionBarListener shareListener) {
		this.activity = activity;
		this.shareListener = shareListener;
	}

	/**
	 * Each call inflates a fresh view and sheet, replacing the stored button references.
	 */
	public final Dialog createDialog() {
		final View shareView = LayoutInflater.from(activity).inflate(
				R.layout.reset_sign_layout, null, false);
		
		momentButton = (LinearLayout) shareView.findViewById(R.id.share_wechat_moment);
		wechatButton = (LinearLayout) shareView.findViewById(R.id.share_wechat);
		final BottomSheet sheet = new BottomSheet.Builder(activity)
				.setCustomView(shareView).create();
		momentButton.setOnClickListener(new ShareMomentListener(this, sheet));
		wechatButton.setOnClickListener(new ShareWechatListener(this, sheet));
		return sheet;
	}
}
