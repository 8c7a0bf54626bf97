/*
 * Handles the dismiss button of the login prompt that toggleShelf shows after adding a book. A
 * ticked checkbox writes false to add_update_notify_login so the prompt is skipped on later adds,
 * and the dialog closes either way.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

final class ShelfConfirmListener implements View.OnClickListener
{
	private CheckBox checkBox;
	private AlertDialog dialog;
	private BookDetailHelper owner;

	ShelfConfirmListener(BookDetailHelper owner, CheckBox checkBox, AlertDialog dialog)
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
		dialog.dismiss();
	}
}
