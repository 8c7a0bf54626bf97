/*
 * Click handler for a consumption order row that stores the adapter, order, icon, row view and
 * position, and hands the work to OrderClickRunnable through a Handler post with zero delay.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.sollalix.zhuishushenqi.model.PayConsumeRecord;

final class PayConsumeOrderClickListener implements View.OnClickListener {
    /**
     * These fields are package-visible so that OrderClickRunnable can read them.
     */
    final PayConsumeActivity.OrderAdapter adapter;
    final PayConsumeRecord.Order order;
    final ImageView icon;
    final View itemView;
    final int position;

    PayConsumeOrderClickListener(PayConsumeActivity.OrderAdapter adapter, PayConsumeRecord.Order order, ImageView icon, View itemView, int position) {
        this.adapter = adapter;
        this.order = order;
        this.icon = icon;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A zero delay still queues the runnable behind messages already on the looper, so it runs
        // after the current click dispatch returns.
        new Handler().postDelayed(new OrderClickRunnable(this), 0L);
    }
}
