/*
 * Opens LocalChapterListActivity for the fragment's book. bookId and bookTitle are read when
 * tapped, not when the listener is built.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

/**
 * The "downloaded" row: the sources with cached chapters of the book.
 */
final class DownloadClickListener implements View.OnClickListener {
    private final ReaderResourceFragment fragment;

    DownloadClickListener(ReaderResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // getActivity is null once the fragment is detached, and the tap is then ignored.
        if (this.fragment.getActivity() != null) {
            this.fragment.startActivity(LocalChapterListActivity.createIntent(this.fragment.getActivity(),
                    this.fragment.bookId, this.fragment.bookTitle));
        }
    }
}
