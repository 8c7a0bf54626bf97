/*
 * Key listener that lets the back key close the comment menu first.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.view.KeyEvent;
import android.view.View;

/** Back closes the open comment menu instead of the screen. */
final class CommentMenuKeyListener implements View.OnKeyListener {
    private final BookListCommentActivity activity;

    CommentMenuKeyListener(BookListCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning true consumes the key so the activity stays open; with no menu, or a closed
        // one, false lets back act as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && activity.moreMenu != null && activity.moreMenu.isShowing()) {
            activity.moreMenu.dismiss();
            return true;
        }
        return false;
    }
}
