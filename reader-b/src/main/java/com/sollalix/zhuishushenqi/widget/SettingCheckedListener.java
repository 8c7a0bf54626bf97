/*
 * Persists a SettingCheckBox toggle: each change writes the new checked state as a boolean under
 * the box's prefName. It also sets the button's content description to "已开启" or "已关闭" to match.
 */
package com.sollalix.zhuishushenqi.widget;

import android.widget.CompoundButton;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

final class SettingCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	private SettingCheckBox box;

	SettingCheckedListener(SettingCheckBox box) {
		this.box = box;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		AdvertHelper.putBoolean(box.getContext(),
				box.prefName, isChecked);
		buttonView.setContentDescription(isChecked ? "已开启" : "已关闭");
	}
}
