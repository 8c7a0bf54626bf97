/*
 * Builds an avatar with a level label in code once inflation ends. An 80dp square container holds
 * a ProgressView ring with a SmartImageView centred inside it, and a white level text sits at the
 * bottom centre above them. setAvatar loads the image through ImageLoader with an
 * AvatarLoadListener bound to this view. setLv writes "lv." plus the level, and setExp sets the
 * ring's progress.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.SmartImageView;

public class UserInfoPortraitView extends RelativeLayout {

	private TextView levelText;
	private ProgressView progressView;
	/**
	 * Field initializers run after the super constructor, so getResources works here. density
	 * converts dp to pixels; for example, 80 * 3.0 = 240px on a density-3 screen.
	 */
	private final float density = getResources().getDisplayMetrics().density;
	private final float avatarSize = 80 * density;
	SmartImageView avatarView;

	public UserInfoPortraitView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		LayoutParams wraacontent = new LayoutParams((int) avatarSize,
				(int) avatarSize);
		RelativeLayout costomView = new RelativeLayout(getContext());
		costomView.setLayoutParams(wraacontent);

		RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
				(int) avatarSize, (int) avatarSize);
		progressView = new ProgressView(getContext());
		progressView.setLayoutParams(progressParams);
		costomView.addView(progressView);
		avatarView = new SmartImageView(getContext());
		// The avatar is 11dp smaller than the ring on each axis and centred, which leaves a 5.5dp
		// band on every side for the ring. At density 2 the ring is 160px and the avatar 160 - 22
		// = 138px.
		LayoutParams smartparams = new LayoutParams((int) (avatarSize - 11
				* density), (int) (avatarSize - 11 * density));
		smartparams.addRule(RelativeLayout.CENTER_IN_PARENT);
		avatarView.setLayoutParams(smartparams);
		costomView.addView(avatarView);

		addView(costomView);

		levelText = new TextView(getContext());
		levelText.setBackgroundResource(R.drawable.bg_user_info_lv);
		levelText.setTextSize(12);
		levelText.setGravity(Gravity.CENTER);
		levelText.setTextColor(getResources().getColor(android.R.color.white));
		LayoutParams wraalayout = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		wraalayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		wraalayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		wraalayout.setMargins(0, 0, 0, (int) (4 * density));
		levelText.setLayoutParams(wraalayout);
		addView(levelText);
	}

	public void setAvatar(String avatar) {
		ImageLoader.getInstance().loadImage(avatar, new AvatarLoadListener(this));
	}

	public void setLv(int level) {
		levelText.setText("lv." + level);
	}

	public void setExp(int exp) {
		// The max is reset to 100 on every call, so exp is read as progress out of 100.
		progressView.setMax(100);
		progressView.setProgress(exp);
	}
}
