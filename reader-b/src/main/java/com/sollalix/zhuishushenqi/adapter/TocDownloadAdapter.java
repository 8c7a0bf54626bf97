/*
 * Shows one row per preloaded table-of-contents source: its host name, how many chapters were
 * preread, and a selection mark.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.view.LayoutInflater;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.TocDownloadSummary;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;

public final class TocDownloadAdapter extends ObjectArrayAdapter {
    /**
     * -1 matches no row, so the mark starts hidden on every row.
     */
    private int selectedPosition = -1;

    @Override
    protected final void bindData(int pos, Object obj) {
        TocDownloadSummary summary = (TocDownloadSummary) obj;
        setTextAt(0, summary.getHostName());
        // A count of 30 reads "已预读30章".
        setTextAt(1, "已预读" + summary.getCount() + "章");

        // The mark in slot 2 is shown only on the row whose position equals selectedPosition.
        if (this.selectedPosition == pos) {
            setViewGone(2, false);
        } else {
            setViewGone(2, true);
        }
    }

    public TocDownloadAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.list_item_resource_download);
    }

    @Override
    protected final int[] createViewIds() {
        return new int[]{
                R.id.tv_name,
                R.id.tv_last_chapter,
                R.id.resource_list_item_last_select
        };
    }
}
