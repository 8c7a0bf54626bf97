/*
 * The tocId is fixed when the listener is made, and each tap passes it to openSource. A row
 * rebuilt with a newer last source therefore needs a new listener.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

/**
 * The "last read" row: reading goes on in the source the book was last read in.
 */
final class LastReadClickListener implements View.OnClickListener {
    private final ReaderResourceFragment fragment;
    private final String tocId;

    LastReadClickListener(ReaderResourceFragment fragment, String tocId) {
        this.fragment = fragment;
        this.tocId = tocId;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.openSource(this.tocId);
    }
}
