/*
 * Handles a tap on a source in ReaderMixActivity's table-of-contents list. It looks up the
 * TocSummary for the tapped row and records its host. If that host is the current one, it just
 * closes the screen. Otherwise it matches the TOC to the book and sets and saves book mode 9 for
 * the VIP host, or 10 for any other host. It then posts ProgressEvent(1), switches to the chosen
 * source's id and finishes.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.ProgressEvent;
import com.sollalix.zhuishushenqi.model.TocSummary;
import com.sollalix.zhuishushenqi.util.AccountUtils;

final class TocItemClickListener
        implements AdapterView.OnItemClickListener {

    private ReaderMixActivity activity;

    TocItemClickListener(ReaderMixActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view,
            int position,
            long id) {
        // List positions include header rows, so those are subtracted: with one header, position 3
        // maps to adapter item 2.
        TocSummary summary = (TocSummary) (this.activity.tocAdapter
                .getItem(position - this.activity.tocListView.getHeaderViewsCount()));
        this.activity.selectedHost = (summary.getHost());
        // selectedHost is already updated before this check, so it changes even when no switch
        // happens.
        if (this.activity.selectedHost.equals(this.activity.currentHost)) {
            this.activity.finish();
            return;
        }
        ZSReaderSDK.instance().setTocMatchBook(this.activity.bookId);
        if ("vip.zhuishushenqi.com".equals(this.activity.selectedHost)) {
            ZSReaderSDK.instance().setBookMode(9);
            AccountUtils.saveReadMode(this.activity.bookId, 9);
        } else {
            ZSReaderSDK.instance().setBookMode(10);
            AccountUtils.saveReadMode(this.activity.bookId, 10);
        }
        EventBusHolder.getBus().post(new ProgressEvent(1));
        this.activity.switchToSource(summary.get_id());
        this.activity.finish();
    }

}
