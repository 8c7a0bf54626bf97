/*
 * Builds a bottom-sheet dialog from the bind_promotion_dialog layout. It opens with the conversion
 * section visible and the success section hidden. The constructor only keeps the activity.
 * createDialog does every view lookup and all the wiring, so the view fields stay null until it
 * has run. Clicks on the enter and cancel views go to this object's onClick. If inflating or
 * building the sheet throws, the stack trace is printed and an empty AlertDialog is returned, so
 * the caller gets a dialog rather than an exception.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.booklist.callback.BookListBaseCallback;
import com.cocosw.bottomsheet.BottomSheet;
import com.sollalix.zhuishushenqi.R;

public final class BindPromotionDialog implements View.OnClickListener {
	/**
	 * Set by createDialog and returned from it when building succeeds; null before the first call.
	 */
	private BottomSheet sheet;

	private Activity activity;

	private TextView convertEnterView;

	private ImageView cancelView;

	private LinearLayout successLayout;

	private LinearLayout convertLayout;

	public BindPromotionDialog(Activity activity, BookListBaseCallback callback) {
		this.activity = activity;
	}

	public final Dialog createDialog() {
		try {
			View dialogView = LayoutInflater.from(activity).inflate(R.layout.bind_promotion_dialog, null);
			sheet = new BottomSheet.Builder(activity).transTheme().setCustomView(dialogView).create();
			dialogView.findViewById(R.id.tv_user_convert_info);
			convertEnterView = (TextView) dialogView.findViewById(R.id.tv_convert_enter);
			dialogView.findViewById(R.id.tv_convert_error);
			dialogView.findViewById(R.id.et_convert_code);
			cancelView = (ImageView) dialogView.findViewById(R.id.iv_convert_cancel);
			successLayout = (LinearLayout) dialogView.findViewById(R.id.ll_user_convert_success);
			convertLayout = (LinearLayout) dialogView.findViewById(R.id.ll_user_convert);
			convertLayout.setVisibility(View.VISIBLE);
			successLayout.setVisibility(View.GONE);

			convertEnterView.setOnClickListener(this);
			cancelView.setOnClickListener(this);
			return sheet;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new AlertDialog.Builder(activity).create();
	}

	// Clicks are not handled yet
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
}
