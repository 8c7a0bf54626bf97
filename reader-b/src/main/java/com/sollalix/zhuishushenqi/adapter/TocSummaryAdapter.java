/*
 * Shows one row per chapter source: the host, the formatted update time, an update icon, the
 * latest chapter title and a selection mark. Rows updated within the last hour get the red color
 * and icon level 1, and older rows get the normal color and level 0. Both colors are read once, in
 * the constructor.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.TocSummary;
import com.sollalix.zhuishushenqi.util.DateUtil;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;

import java.util.Date;

public final class TocSummaryAdapter extends ObjectArrayAdapter {
    private int selectedPosition = -1;
    private final int normalColor;
    private final int updatedColor;

    @Override
    protected final void bindData(int pos, Object obj) {
        TocSummary summary = (TocSummary) obj;
        setTextAt(0, summary.getHost());
        setTextAt(1, DateUtil.formatDate(summary.getUpdated()));

        long now = new Date().getTime();
        long updated = summary.getUpdated().getTime();

        // sources updated within the last hour are highlighted
        if (now - updated < 60L * 60L * 1000L) {
            getViewAt(1, TextView.class).setTextColor(this.updatedColor);
            // setImageLevel sets the icon's drawable level: 1 here, 0 for older sources.
            getViewAt(2, ImageView.class).setImageLevel(1);
        } else {
            getViewAt(1, TextView.class).setTextColor(this.normalColor);
            getViewAt(2, ImageView.class).setImageLevel(0);
        }

        setTextAt(3, summary.getLastChapter());

        // -1 matches no row, so the mark stays hidden until a position is set.
        if (this.selectedPosition == pos) {
            setViewGone(4, false);
        } else {
            setViewGone(4, true);
        }
    }

    public TocSummaryAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.list_item_resource);
        Resources res = inflater.getContext().getResources();
        this.normalColor = res.getColor(R.color.third_text_normal);
        this.updatedColor = res.getColor(R.color.deprecated_red);
    }

    @Override
    protected final int[] createViewIds() {
        return new int[]{
                R.id.tv_name,
                R.id.tv_updated,
                R.id.iv_ic_updated,
                R.id.tv_last_chapter,
                R.id.resource_list_item_last_select
        };
    }

    /**
     * No refresh happens here; the caller must call notifyDataSetChanged for the mark to move.
     */
    public final void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
    }
}
