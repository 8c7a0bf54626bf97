/*
 * Selectable filter chip: after inflation it adds its own layout and finds the name text view.
 * setSelected switches the text color and background between two pairs of theme attributes,
 * resolved through AccountUtils.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.util.AccountUtils;

public class UgcFilterTextView extends RelativeLayout {
	private TextView nameView;

	public UgcFilterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater.from(getContext()).inflate(
				R.layout.widget_ugc_filter_text, this);

		nameView = (TextView) findViewById(R.id.ugc_filter_name);
	}

	/**
	 * Callable only after onFinishInflate, because nameView is assigned there.
	 */
	public void setText(String text) {
		nameView.setText(text);
	}

	@Override
	public void setSelected(boolean selected) {
		int bg;
		if (selected) {
			nameView.setTextColor(AccountUtils.getAttrColor(getContext(),
					R.attr.backgroundNormal));
			bg = R.attr.redRoundBg;
		} else {
			nameView.setTextColor(AccountUtils.getAttrColor(getContext(),
					android.R.attr.textColorSecondary));
			bg = R.attr.backgroundSelector;
		}
		// The chosen attribute is resolved against the current theme to a resource id, so the
		// background follows the active theme.
		setBackgroundResource(AccountUtils.getAttrResId(getContext(), bg));
	}
}
