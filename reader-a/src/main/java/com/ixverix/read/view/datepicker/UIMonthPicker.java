/*
 * Variant of the date picker whose selection text is only "year-month". show is overridden with an
 * empty body, and setGravity just records the value in a field.
 */
package com.ixverix.read.view.datepicker;

import android.content.Context;
import android.view.Gravity;

public class UIMonthPicker extends UIDatePicker {
	int gravity = Gravity.BOTTOM;

	public UIMonthPicker(Context context) {
		super(context);
	}

	@Override
	public String getSelectDate() {
		StringBuilder sb = new StringBuilder();
		sb.append(getYear());
		sb.append("-");
		sb.append(getMonth());
		return sb.toString();
	}

	@Override
	public void show() {
	}

	@Override
	public void setGravity(int autoGravity) {
		gravity = autoGravity;
	}

}
