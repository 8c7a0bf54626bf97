/*
 * Switches the fragment's ViewPager to the tab's position when a title is clicked; the position is
 * fixed when the listener is built.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    private BookCityTabAdapter adapter;
    private int position;

    TabClickListener(BookCityTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.fragment.viewPager.setCurrentItem(this.position);
    }
}
