/*
 * A full-view gesture guide: each constructor inflates view_guide_view into this frame and
 * installs a GuestureGuideClickListener, given this view and its context, as the click handler for
 * the whole view.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.sollalix.zhuishushenqi.R;

public class ReadGuestureGuideView extends FrameLayout {
    public ReadGuestureGuideView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ReadGuestureGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReadGuestureGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_guide_view, this);
        setOnClickListener(new GuestureGuideClickListener(this,context));
    }
}
