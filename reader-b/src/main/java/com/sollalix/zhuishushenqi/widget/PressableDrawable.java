/*
 * Wraps one drawable in a single-layer LayerDrawable that restyles itself from view state. Enabled
 * and pressed applies a lighting color filter. Enabled but not pressed clears the filter and sets
 * alpha 255. Disabled clears the filter and sets alpha 100. isStateful returns true so that the
 * framework delivers state changes to onStateChange.
 */
package com.sollalix.zhuishushenqi.widget;

import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

final class PressableDrawable extends LayerDrawable {
	private ColorFilter pressedFilter;
	private int disabledAlpha;
	private int enabledAlpha;

	public PressableDrawable(Drawable drawable) {
		super(new Drawable[] { drawable });
		this.pressedFilter = new LightingColorFilter(-3355444, 1);
		this.disabledAlpha = 100;
		this.enabledAlpha = 255;
	}

	@Override
	protected final boolean onStateChange(int[] states) {
		int enabled = 0;
		int pressed = 0;
		for (int state : states) {
			if (state == android.R.attr.state_enabled) {
				enabled = 1;
			} else if (state == android.R.attr.state_pressed) {
				pressed = 1;
			}
		}
		// Mutates first so the filter and alpha changes apply only to this drawable and do not
		// reach other drawables that share its constant state.
		mutate();
		if ((enabled != 0) && (pressed != 0)) {
			setColorFilter(this.pressedFilter);
		} else {
			if (enabled == 0) {
				setColorFilter(null);
			} else {
				setColorFilter(null);
			}
			if (enabled == 0)
				setAlpha(this.disabledAlpha);
			else {
				setAlpha(this.enabledAlpha);
			}
		}
		invalidateSelf();
		return super.onStateChange(states);
	}

	@Override
	public final boolean isStateful() {
		return true;
	}
}
