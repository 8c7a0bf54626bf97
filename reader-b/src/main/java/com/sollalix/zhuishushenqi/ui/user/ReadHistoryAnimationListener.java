/*
 * Finishes removing a read-history entry once its exit animation ends. It deletes the stored
 * record by book id through the database helper, removes the entry at the captured position from
 * the activity's list and refreshes the adapter. The start and repeat callbacks do nothing.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.animation.Animation;

import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfo;

final class ReadHistoryAnimationListener implements Animation.AnimationListener {
    private ReadHistoryActivity activity;
    private ReadHistoryInfo item;
    private int position;

    ReadHistoryAnimationListener(ReadHistoryActivity activity, ReadHistoryInfo item, int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        ReadHistoryInfoHelper.getInstance().delete(item.getBook_Id());
        // position was captured before the animation and must still point at this item in
        // histories. If the list changed in the meantime, the wrong entry is removed or an
        // IndexOutOfBoundsException is thrown.
        this.activity.histories.remove(this.position);
        this.activity.adapter.notifyDataSetChanged();
        animation.cancel();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}
}
