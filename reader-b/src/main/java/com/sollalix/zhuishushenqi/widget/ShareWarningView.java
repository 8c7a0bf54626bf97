/*
 * Centres its text and installs a click listener; setting a click listener marks the view
 * clickable, which makes it consume touches instead of passing them to views below.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A warning laid over shared content; it takes the taps on it (ShareWarningClickListener does
 * nothing with them), so the content under it cannot be used while it shows.
 */
public class ShareWarningView extends TextView {
    public ShareWarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(new ShareWarningClickListener(this));
    }
}
