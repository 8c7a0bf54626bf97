/*
 * Holds a header and a container of ranking rows, both found once inflation finishes. setData
 * fills the container and stores the row position, which the header's click handler reads later.
 * setData needs onFinishInflate to have run, since the container is found there.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.event.CounterEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.model.BookRankSummary;

import java.util.List;

/**
 * The folded "more rankings" row of a section of the rank list: a click on the header opens or
 * folds the section's other rankings (opening posts a CounterEvent with the row, so the list
 * brings it to the top); a click on a ranking posts its RankSummaryEvent.
 */
public class RankCollapseItem extends LinearLayout {
    private TextView header;
    private LinearLayout container;
    private int position;

    public RankCollapseItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = (TextView) findViewById(R.id.rank_collapse_header);
        container = (LinearLayout) findViewById(R.id.rank_collapse_container);
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state but VISIBLE counts as folded, so the first click on a hidden container
                // opens it.
                boolean open = container.getVisibility() != View.VISIBLE;
                container.setVisibility(open ? View.VISIBLE : View.GONE);
                header.setText(open ? "收起" : "更多榜单");
                if (open) {
                    // Only opening posts the event; folding posts nothing. The position is read at
                    // click time, so it is the last one given to setData.
                    EventBusHolder.getBus().post(new CounterEvent(position));
                }
            }
        });
    }

    public void setData(List<BookRankSummary> summaries, int position, boolean male) {
        this.position = position;
        // Cleared before the null check, so null summaries leave the section empty.
        container.removeAllViews();
        if (summaries == null) {
            return;
        }
        // 12dp on every side, e.g. 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (BookRankSummary summary : summaries) {
            TextView item = new TextView(getContext());
            item.setText(summary.getTitle());
            item.setTextColor(0xFF333333);
            item.setPadding(padding, padding, padding, padding);
            // Each row's listener gets this view, its own summary and the male flag as given.
            item.setOnClickListener(new RankSummaryClickListener(this, summary, male));
            container.addView(item);
        }
    }
}
