/*
 * Full-screen ad view holding an image and a timer text. Callers feed the image through
 * setBackgroundDrawable and attach separate click handlers to the image and to the text.
 */
package com.quavatra.base.ad.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavatra.base.R;

public class SpashAdView extends LinearLayout {

    private ImageView adImage;
    private TextView timerText;

    public SpashAdView(Context context) {
        super(context);
        initViews();
    }

    public SpashAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @SuppressLint("NewApi")
    public SpashAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.view_screen_ad, this);
        adImage = (ImageView) view.findViewById(R.id.imgScreenAd);
        timerText = (TextView) view.findViewById(R.id.tvTimerTask);
        // Alpha 135 of 255 leaves the text background about 53% opaque. The layout must give the
        // text a background, or this call fails.
        timerText.getBackground().setAlpha(135);
        // The timer text starts hidden.
        timerText.setVisibility(View.GONE);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // The drawable goes to the ad image instead of the layout's own background. A null is
        // ignored, and the current image stays.
        if (background != null)
            adImage.setImageDrawable(background);
    }

    public void setDownloadClickListener(View.OnClickListener adClickListener) {
        adImage.setOnClickListener(adClickListener);
    }

    public void setJumpClickListener(View.OnClickListener jumpClickListener) {
        timerText.setOnClickListener(jumpClickListener);
    }
}
