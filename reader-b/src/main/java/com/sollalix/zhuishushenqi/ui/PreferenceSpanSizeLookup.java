/*
 * Grid span lookup that asks the host activity how many columns an item spans, passing the
 * position together with the activity's current tag list.
 */
package com.sollalix.zhuishushenqi.ui;

import android.support.v7.widget.GridLayoutManager;

final class PreferenceSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    /** 宿主 Activity */
    private UserPreferenceActivity activity;

    PreferenceSpanSizeLookup(UserPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        return activity.getSpanSize(position, this.activity.tagBeans);
    }
}
