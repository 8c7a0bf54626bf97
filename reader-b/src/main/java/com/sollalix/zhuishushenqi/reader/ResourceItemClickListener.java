/*
 * Turns a tap on the source list into a call to the fragment's openSource with that source's id.
 * Taps that land on a header row or past the adapter's rows are dropped.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.model.TocSummary;

/**
 * A source of the list: the book is read on from it. Rows are shifted by the list's header.
 */
final class ResourceItemClickListener implements AdapterView.OnItemClickListener {
    private final ReaderResourceFragment fragment;

    ResourceItemClickListener(ReaderResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With one header, position 3 is adapter row 2. A tap on the header gives -1, which the
        // check below drops.
        int index = position - this.fragment.listView.getHeaderViewsCount();
        if (index < 0 || index >= this.fragment.adapter.getCount()) {
            return;
        }
        TocSummary summary = (TocSummary) this.fragment.adapter.getItem(index);
        if (summary != null) {
            this.fragment.openSource(summary.get_id());
        }
    }
}
