/*
 * Toggles a long comment between four folded lines and its full length on tap, using the views
 * held by the CommentExpandRunnable that attached it.
 */
package com.android.zhuishushenqi.module.booklist.adapter;

import android.view.View;

final class CommentExpandClickListener implements View.OnClickListener {
    private CommentExpandRunnable expandTask;

    CommentExpandClickListener(CommentExpandRunnable commentExpandRunnable) {
        expandTask = commentExpandRunnable;
    }

    @Override
    public final void onClick(View view) {
        // 8 is View.GONE: a hidden expand layout means the text is fully open, so this tap folds
        // it back to four lines and shows the layout.
        if (expandTask.expandLayout.getVisibility() == 8) {
            expandTask.contentView.setMaxLines(4);
            expandTask.expandLayout.setVisibility(0);
            return;
        }
        expandTask.expandLayout.setVisibility(8);
        expandTask.contentView.setMaxLines(Integer.MAX_VALUE);
    }
}
