/*
 * Click handler for a fixed source entry in ReaderMixActivity. When its source differs from the
 * current host, it matches the TOC to the book, sets and saves book mode 9, posts ProgressEvent(1)
 * and switches sources. The activity closes in both cases.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.ProgressEvent;
import com.sollalix.zhuishushenqi.util.AccountUtils;

final class TocSourceClickListener
        implements View.OnClickListener {

    private ReaderMixActivity activity;
    private String source;

    TocSourceClickListener(ReaderMixActivity activity, String source) {
        super();
        this.activity = activity;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        if (!this.source.equals(this.activity.currentHost)) {
            ZSReaderSDK.instance().setTocMatchBook(this.activity.bookId);
            ZSReaderSDK.instance().setBookMode(9);
            AccountUtils.saveReadMode(this.activity.bookId, 9);
            EventBusHolder.getBus().post(new ProgressEvent(1));
            // Switches by the current book's id; the stored source string is used only for the
            // comparison above.
            this.activity.switchToSource(activity.currentBook.get_id());
        }
        this.activity.finish();
    }

}
