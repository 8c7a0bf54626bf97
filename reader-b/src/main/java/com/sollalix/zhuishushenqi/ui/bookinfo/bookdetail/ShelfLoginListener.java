/*
 * Handles the confirm button of the login prompt shown after adding a book. Like the dismiss
 * button, it stores false for add_update_notify_login when the checkbox is ticked. It then starts
 * the login activity built by AuthLoginActivity.buildIntent from the helper's activity and closes
 * the dialog.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;

final class ShelfLoginListener implements View.OnClickListener
{
	private CheckBox checkBox;
	private AlertDialog dialog;
	private BookDetailHelper owner;

	ShelfLoginListener(BookDetailHelper owner, CheckBox checkBox, AlertDialog dialog)
	{
		this.owner = owner;
		this.checkBox = checkBox;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		if(checkBox.isChecked())
		{
			AdvertHelper.putBoolean(owner.activity, "add_update_notify_login", false);
		}
		Intent authIntent = AuthLoginActivity.buildIntent(owner.activity);
		owner.activity.startActivity(authIntent);
		dialog.dismiss();
	}
}
