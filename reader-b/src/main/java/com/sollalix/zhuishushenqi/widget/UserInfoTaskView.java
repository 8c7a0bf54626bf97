/*
 * Task row with an icon, a title and an ExpView. The constructor reads the aicon and atitle
 * attributes and inflates the row layout into itself. onFinishInflate binds the children with
 * ButterKnife and applies the stored icon and title.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollalix.zhuishushenqi.R;

public class UserInfoTaskView extends FrameLayout {

	@BindView(R.id.icon)
	ImageView mIcon;
	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.task_exp)
	ExpView mExp;

	private final int iconResId;
	private final String title;

	public UserInfoTaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.UserInfoTaskView);
		// When aicon is absent, the icon falls back to the user_info_launch drawable.
		iconResId = array.getResourceId(R.styleable.UserInfoTaskView_aicon,
				R.drawable.user_info_launch);
		title = array.getString(R.styleable.UserInfoTaskView_atitle);
		array.recycle();
		LayoutInflater.from(context).inflate(R.layout.user_info_task, this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.bind(this);
		mIcon.setImageResource(iconResId);
		mTitle.setText(title);
	}

	public void setExp(String exp) {
		// Checks mExp for null because it stays null until onFinishInflate binds it.
		if (mExp != null) {
			mExp.setText(exp);
		}
	}
}
