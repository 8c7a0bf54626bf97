/*
 * Sets a view's reader background from a Setting, and the night theme overrides the configured
 * drawable or color.
 */
package com.peltario.txtreader.lib.utils;

import android.view.View;

import com.peltario.txtreader.lib.R;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.settings.Theme;

public class BackgroundUtils {
	public static void setReaderBackgroundRes(View view, Setting setting) {
		// A background drawable, when one is set, takes precedence over the background color.
		if (setting.getBackgroundDrawable() != null) {
			view.setBackgroundDrawable(setting.getBackgroundDrawable());
		} else {
			view.setBackgroundColor(setting.getBackgroundColor());
		}
	}

	public static void setTheme(View view, Setting setting) {
		// The night theme uses a fixed dark color resource and ignores both background values in
		// the setting.
		if (setting.getTheme() == Theme.NIGHT_LIGHT) {
			view.setBackgroundColor(view.getContext().getResources().getColor(R.color.color_1A1717));
		} else {
			setReaderBackgroundRes(view, setting);
		}
	}
}
