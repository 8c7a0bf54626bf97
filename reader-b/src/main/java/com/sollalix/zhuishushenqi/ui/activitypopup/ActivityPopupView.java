/*
 * Inflates a layout holding a cover image and a cancel button, centres it inside this
 * RelativeLayout, and sends taps on those two children to separate listener interfaces. A cover
 * tap goes to the PopupClickListener and a cancel tap to the CloseListener; if the matching
 * listener is unset the tap does nothing. The cover can be filled from a URL or from a bitmap
 * already in memory.
 */
package com.sollalix.zhuishushenqi.ui.activitypopup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.widget.CoverView;

/**
 * The popup content: a clickable cover image and a cancel button, centred in this layout.
 */
public class ActivityPopupView extends RelativeLayout
        implements View.OnClickListener {
    private CoverView coverView;
    private ImageView cancelButton;
    private CloseListener closeListener;
    private PopupClickListener popupClickListener;

    public ActivityPopupView(Context context) {
        super(context);
        initViews(context);
    }

    public ActivityPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ActivityPopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * All three constructors end here; if inflation or a lookup throws, the exception is only
     * printed, so the view can be left empty or partly wired, and the setters below then skip
     * their work because they check coverView for null.
     */
    private void initViews(Context context) {
        try {
            // Inflated without a parent, so the root's own layout parameters are not applied and
            // the ones built below are used when it is added.
            View popupView = View.inflate(context, R.layout.dialog_activity_intro, null);
            this.coverView = ((CoverView) popupView.findViewById(R.id.activity_intro_image));
            this.coverView.setOnClickListener(this);

            this.cancelButton = ((ImageView) popupView.findViewById(R.id.activity_intro_cancel));
            this.cancelButton.setOnClickListener(this);

            // -2 is WRAP_CONTENT, and rule 13 is CENTER_IN_PARENT.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
            lp.addRule(13);

            addView(popupView, lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // This view is the click listener for both children, so the clicked view's id picks the
        // route; any other id does nothing.
        switch (v.getId()) {
            case R.id.activity_intro_image:
                if (this.popupClickListener != null)
                    this.popupClickListener.onPopupClick();
                break;
            case R.id.activity_intro_cancel:
                if (this.closeListener != null)
                    this.closeListener.onClose();
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns cancel taps off.
     */
    public void setCloseClickListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setPopupClickListener(PopupClickListener popupClickListener) {
        this.popupClickListener = popupClickListener;
    }

    /**
     * The URL and a default drawable go to the cover view together; a missing cover view skips the
     * call and any exception is printed and ignored.
     */
    public final void setImageUrl(String url) {
        if (this.coverView != null)
            try {
                this.coverView.setImageUrl(url, R.drawable.activity_intro_image_default);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public final void setCoverBitmap(Bitmap coverBitmap) {
        if (this.coverView != null)
            try {
                // The bitmap is set as the background, not the image source, so any image the view
                // already holds is cleared first.
                this.coverView.setImageDrawable(null);
                this.coverView.setBackground(new BitmapDrawable(getResources(), coverBitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public static abstract interface PopupClickListener {
        public abstract void onPopupClick();
    }

    public static abstract interface CloseListener {
        public abstract void onClose();
    }
}
