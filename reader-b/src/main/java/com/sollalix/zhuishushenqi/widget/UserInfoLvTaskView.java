/*
 * Task row with a level badge in its ExpView. The constructor reads the unknown and lv XML
 * attributes, and after inflation they choose the badge text. It shows either "等级" plus the level
 * in normal style, or the fixed "等级N" with the active background and color.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.sollalix.zhuishushenqi.R;

public class UserInfoLvTaskView extends UserInfoTaskView {

	private final boolean showUnknownLevel;
	private final int level;

	public UserInfoLvTaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.UserInfoLvTaskView);
		showUnknownLevel = array.getBoolean(
				R.styleable.UserInfoLvTaskView_unknown, false);
		// When lv is absent, the level defaults to 1.
		level = array.getInteger(R.styleable.UserInfoLvTaskView_lv, 1);
		array.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (!showUnknownLevel) {
			setLv(level);
			mExp.setNormalStyle();
		} else {
			mExp.setText("等级N");
			mExp.setBackgroundResource(R.drawable.exp_task_active);
			mExp.setTextColor(mExp.getResources().getColor(
					R.color.user_info_exp_active));
		}
	}

	public void setLv(int level) {
		mExp.setText("等级" + level);
	}
}
