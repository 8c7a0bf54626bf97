/*
 * Folds a laid-out comment TextView and attaches the toggle handler when the comment is long
 * enough.
 */
package com.android.zhuishushenqi.module.booklist.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

final class CommentExpandRunnable implements Runnable {
    /**
     * Package-visible so CommentExpandClickListener can change the line limit and the expand
     * layout.
     */
    final TextView contentView;
    final FrameLayout expandLayout;

    CommentExpandRunnable(BookListDetailAdapter bookListDetailAdapter, TextView textView, FrameLayout frameLayout) {
        contentView = textView;
        expandLayout = frameLayout;
    }

    @Override
    public final void run() {
        // Collapse long comments to four lines and make them expandable
        if (contentView.getLineCount() >= 4) {
            // A comment of exactly four lines also qualifies; three lines stay as laid out, with
            // no click handler.
            contentView.setMaxLines(4);
            expandLayout.setVisibility(0);
            contentView.setOnClickListener(new CommentExpandClickListener(this));
        }
    }
}
