/*
 * Image view that loads a picture from a URL with Glide. A placeholder id of 0 means none: then an
 * empty URL leaves the current picture in place and loading shows nothing extra.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

/**
 * An image view that loads its picture from a URL, showing a placeholder while it loads or when the
 * URL is empty.
 */
public class SmartImageView extends AppCompatImageView {

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url) {
        // No placeholder, so an empty URL changes nothing.
        setImageUrl(url, 0);
    }

    public void setImageUrl(String url, int placeholderResId) {
        if (TextUtils.isEmpty(url)) {
            if (placeholderResId != 0) {
                setImageResource(placeholderResId);
            }
            return;
        }
        // The same placeholder is used while loading and on a load error.
        if (placeholderResId != 0) {
            Glide.with(getContext()).load(url).placeholder(placeholderResId).error(placeholderResId).into(this);
        } else {
            Glide.with(getContext()).load(url).into(this);
        }
    }
}
