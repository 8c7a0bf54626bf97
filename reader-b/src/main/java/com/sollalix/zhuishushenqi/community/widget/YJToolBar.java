/*
 * Title bar built in code as a FrameLayout with three layers: a back icon at the start, a centred
 * title, and a full-size horizontal container for extra views. The extra views are added last, so
 * they draw above the other two and get touches first. The mutators return this, so calls can be
 * chained.
 */
package com.sollalix.zhuishushenqi.community.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title bar: a back arrow, a centred title and room on the right for extra views.
 */
public class YJToolBar extends FrameLayout {

    private final ImageView backIcon;
    private final TextView titleView;
    private final LinearLayout extraContainer;

    public YJToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backIcon = new ImageView(context);
        // A platform drawable stands in as the arrow, so no app resource is needed.
        backIcon.setImageResource(android.R.drawable.ic_media_previous);
        addView(backIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextColor(0xFF333333);
        // The single-argument setTextSize is in sp, so the title follows the user's font scale.
        titleView.setTextSize(17);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        extraContainer = new LinearLayout(context);
        extraContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(extraContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a context that is itself an Activity handles back. A wrapped context, such
                // as a theme wrapper, makes the click do nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    public YJToolBar addExtraChildView(View view) {
        // Each extra view asks for MATCH_PARENT in both directions, so in the horizontal container
        // the first one takes the whole width.
        extraContainer.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    public YJToolBar hideBackIcon() {
        // GONE, not INVISIBLE, so the icon no longer takes layout space.
        backIcon.setVisibility(GONE);
        return this;
    }

    public YJToolBar hideGravityTitle() {
        titleView.setVisibility(GONE);
        return this;
    }
}
