/*
 * All state lives on ReaderTocFragment. sortDown, which TocChapterClickListener reads to map rows
 * back to chapter indexes, is the one value changed; the button icon, the preference and the list
 * are brought in line with it.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;

/**
 * Turns the chapter list's order around, keeps the choice under IsTocSortDown and goes to the top.
 */
final class SortClickListener implements View.OnClickListener {
    private final ReaderTocFragment fragment;

    SortClickListener(ReaderTocFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // sortDown is a Boolean and is unboxed here, so it must already hold a value.
        boolean down = !this.fragment.sortDown.booleanValue();
        this.fragment.sortDown = Boolean.valueOf(down);
        AdvertHelper.putBoolean(this.fragment.getActivity(), "IsTocSortDown", down);
        this.fragment.sortButton.setImageResource(down ? R.drawable.toc_sort_down : R.drawable.toc_sort_up);
        this.fragment.adapter.notifyDataSetChanged();
        // Row 0 is the last chapter once sortDown is true and the first chapter otherwise.
        this.fragment.tocListView.setSelection(0);
    }
}
