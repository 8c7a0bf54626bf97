/*
 * Updates a row after a successful praise: switches to the checked icon and disables the view so
 * it cannot be praised again. It then shows the new count, shows a success toast and logs a
 * tracking event.
 */
package com.sollalix.zhuishushenqi.ui;

import android.graphics.drawable.Drawable;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class ChapterCommentPraiseSuccessRunnable
        implements Runnable {
    private ChapterCommentPraiseCallback praiseCallback;

    ChapterCommentPraiseSuccessRunnable(ChapterCommentPraiseCallback callback) {
        praiseCallback = callback;
    }

    @Override
    public final void run() {
        Drawable drawable = praiseCallback.listener.adapter.context.getResources().getDrawable(R.drawable.bookhelp_prise_checked);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        praiseCallback.listener.praiseView.setCompoundDrawables(drawable, null, null, null);
        praiseCallback.listener.praiseView.setClickable(false);
        praiseCallback.listener.praiseView.setEnabled(false);
        String praiseCount = praiseCallback.listener.comment.getPraisecount();
        // The count is read from the comment data, which is not changed here; a numeric count such
        // as "12" shows as 13.
        try {
            praiseCallback.listener.praiseView.setText(String.valueOf(Integer.parseInt(praiseCount) + 1));
        } catch (NumberFormatException e) {
            praiseCallback.listener.praiseView.setText(praiseCount + "1");
        }

        ActivityStackManager.showToast(praiseCallback.listener.adapter.activity, "点赞成功");

        EventTracker.trackChapterComment(praiseCallback.listener.adapter.activity, "章评点赞点击数");
    }
}
