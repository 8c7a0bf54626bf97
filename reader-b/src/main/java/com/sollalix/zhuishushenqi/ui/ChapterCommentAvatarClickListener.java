/*
 * The constructor ignores its adapter argument, and an avatar click triggers no action.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class ChapterCommentAvatarClickListener
        implements View.OnClickListener {

    ChapterCommentAvatarClickListener(ChapterCommentAdapter adapter) {
    }

    @Override
    public final void onClick(View view) {
    }
}
