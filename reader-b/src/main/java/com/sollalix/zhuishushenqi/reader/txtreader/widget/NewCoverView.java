/*
 * Draws a cover image inside a RelativeLayout, choosing circle, rounded or plain Glide loading
 * from styled attributes read at construction. The ImageView is created only in onFinishInflate,
 * so the loaders work only on instances inflated from XML, after inflation finishes.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.reader.txtreader.image.GlideImageLoader;

public class NewCoverView extends RelativeLayout {
	private boolean circleCrop;

	private int cornerRadius;

	private ImageView imageView;

	private final int placeholderRes;

	public NewCoverView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NewCoverView);
		// Zero means no placeholder, which onFinishInflate checks before setting one.
		this.placeholderRes = typedArray.getResourceId(R.styleable.NewCoverView_new_cover,0);
		// A pixel offset, so fractions are truncated; zero selects the plain loader unless circle
		// crop is on.
		this.cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.NewCoverView_new_rad, 0);
		this.circleCrop = typedArray.getBoolean(R.styleable.NewCoverView_new_circle, false);
		typedArray.recycle();
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		this.imageView = new ImageView(this.getContext());
		// -1 is MATCH_PARENT, so the image fills the layout both ways.
		LayoutParams layoutParams = new LayoutParams(-1, -1);
		this.imageView.setLayoutParams(layoutParams);
		if (this.placeholderRes != 0) {
			this.imageView.setImageResource(this.placeholderRes);
		}

		this.addView(this.imageView);
	}

	public void setImageUrl(String url, int placeholderResId) {
		// Circle crop takes precedence: with circle set and a radius of 8, the circle loader runs
		// and the radius is ignored.
		if (this.circleCrop) {
			GlideImageLoader.loadCircleImage(url, this.imageView, placeholderResId);
		} else if (this.cornerRadius != 0) {
			GlideImageLoader.loadRoundedImage(url, this.imageView, placeholderResId, this.cornerRadius);
		} else {
			GlideImageLoader.loadImageWithPlaceholder(url, this.imageView, placeholderResId);
		}
	}

	public void setlocalImageUrl(int resId) {
		// Loads the resource only for circle-cropped views; other views keep their current image.
		if (this.circleCrop) {
			GlideImageLoader.loadResourceCircleImage(resId, this.imageView);
		}
	}

	public void setApiImageUrl(String url, int placeholderResId) {
		// Plain string concatenation, so url must be the part that follows
		// ApiService.IMAGE_BASE_URL.
		this.setImageUrl(ApiService.IMAGE_BASE_URL + url, placeholderResId);
	}

	public void setImageResource(int resId) {
		this.imageView.setImageResource(resId);
	}
}
