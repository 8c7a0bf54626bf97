/*
 * Click listener that opens the reader for the book on the detail page through its detail helper.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import android.view.View;

/**
 * The share campaign's "read" button: opens the book in the reader.
 */
final class ShareBookReadClickListener implements View.OnClickListener {

    private final NewBookInfoActivity activity;

    ShareBookReadClickListener(NewBookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Before the helper exists, the click does nothing.
        if (activity.bookDetailHelper != null) {
            activity.bookDetailHelper.openReader(false);
        }
    }
}
