// Replacement for FlycoTabLayout's MsgView (com.flyco.tablayout.widget.MsgView): a small red
// rounded badge with white text for unread counts.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MsgView extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colour and corners are fixed here; the library reads them from the view's XML
        // attributes.
        background.setColor(Color.parseColor("#F43531"));
        background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(11);
        setGravity(Gravity.CENTER);
    }

    /** Width of the white ring round the badge, in dp (0 = none). */
    public void setStrokeWidth(int dp) {
        background.setStroke((int) (dp * getResources().getDisplayMetrics().density), Color.WHITE);
    }
}
