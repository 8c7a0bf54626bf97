/*
 * Builds, in code, a horizontally centred row holding a frame-animated image followed by a small
 * text label, and loads its tip strings from a resource array. Both constructors run the same
 * setup, so the animation and the tips are ready before show or hide is called. show makes the row
 * visible, starts the animation and puts a randomly chosen tip in the label; hide makes it gone
 * and stops the animation.
 */
package com.sollalix.zhuishushenqi.ui.refreshlist.refreshhead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

import java.util.Random;

public class RefreshView extends LinearLayout {

	private ImageView imageView;
	private AnimationDrawable frameAnimation;
	private TextView textView;
	private String[] tips;

	public RefreshView(Context context) {
		super(context);
		initView(context);
	}

	public RefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER);
		imageView = new ImageView(context);
		this.addView(imageView);
		// The image view was just added, so it carries the default LinearLayout params that this
		// cast and the edits below rely on.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		layoutParams.leftMargin = 35;
		imageView.setLayoutParams(layoutParams);
		imageView.setImageResource(R.drawable.shelf_animation);
		// The cast requires the drawable resource to be a frame animation; it is kept so show and
		// hide can start and stop it.
		frameAnimation = (AnimationDrawable) imageView.getDrawable();
		textView = new TextView(context);
		this.addView(textView);
		LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) textView.getLayoutParams();
		layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		layoutParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		layoutParams2.leftMargin = 15;
		layoutParams2.rightMargin = 15;
		textView.setLayoutParams(layoutParams2);
		textView.setTextColor(Color.parseColor("#835451"));
		textView.setTextSize(12);
		tips =  context.getResources().getStringArray(R.array.refresh_text_array);
	}

	/**
	 * 开始播放
	 */
	public final void show() {
		this.setVisibility(VISIBLE);
		frameAnimation.start();
		try {
			Random random = new Random();
			// Picks an index from 0 to 98; an array shorter than the index throws, the catch
			// prints the trace, and the label keeps its previous text.
			int i = random.nextInt(99);
			textView.setText(tips[i]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * 停止播放
	 */
	public final void hide() {
		this.setVisibility(GONE);
		frameAnimation.stop();
	}
}
