/*
 * Builds a row in code: a 24dp icon and a title text, with 12dp padding. The click target is a
 * single intent field. setEntry sets it together with the title and icon, while showForUrl sets or
 * clears it along with the row's visibility, so subclasses can change the entry after
 * construction. onClick starts the intent only when one is present.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

/**
 * One entry row of the home find tab: an icon and a title; a click opens the entry's intent.
 */
public class HomeFindItem extends LinearLayout implements View.OnClickListener {

    private final ImageView iconView;
    private final TextView titleView;
    private Intent intent;

    public HomeFindItem(Context context, String title, int iconRes, Intent intent) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The same 12dp serves as the row padding and as the gap before the title.
        int padding = AdvertHelper.dpToPx(context, 12.0F);
        setPadding(padding, padding, padding, padding);
        iconView = new ImageView(context);
        int size = AdvertHelper.dpToPx(context, 24.0F);
        addView(iconView, new LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(16);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = padding;
        addView(titleView, params);
        // Subclasses may pass null here and set the intent later through showForUrl.
        setEntry(title, iconRes, intent);
        setOnClickListener(this);
    }

    protected final void setEntry(String title, int iconRes, Intent intent) {
        titleView.setText(title);
        iconView.setImageResource(iconRes);
        this.intent = intent;
    }

    public final String getTitle() {
        return titleView.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // A null intent, such as the one showForUrl sets for an empty URL, makes the click do
        // nothing.
        if (intent != null) {
            getContext().startActivity(intent);
        }
    }

    /** Shows the entry only when the online parameter gives it an address. */
    protected final void showForUrl(String title, String url, Intent intent) {
        // null and "" both hide the row. The title is set again, but the icon stays as setEntry
        // left it.
        if (TextUtils.isEmpty(url)) {
            setVisibility(GONE);
            this.intent = null;
        } else {
            setVisibility(VISIBLE);
            this.intent = intent;
            titleView.setText(title);
        }
    }
}
