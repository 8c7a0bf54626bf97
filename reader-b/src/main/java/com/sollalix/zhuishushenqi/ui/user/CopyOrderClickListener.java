/*
 * Click handler for a popup action on a consumption order row: it copies the order through
 * PayConsumeActivity, logs a tracking event, shows a copied-to-clipboard toast and closes the
 * popup it was created with.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;
import android.widget.PopupWindow;

import com.sollalix.zhuishushenqi.model.PayConsumeRecord;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class CopyOrderClickListener implements View.OnClickListener {
    private PayConsumeActivity.OrderAdapter adapter;
    private PayConsumeRecord.Order order;
    private PopupWindow popup;

    CopyOrderClickListener(PayConsumeActivity.OrderAdapter adapter, PayConsumeRecord.Order order, PopupWindow popup) {
        this.adapter = adapter;
        this.order = order;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        // The adapter supplies the activity used as context by all three calls, so the listener
        // keeps no context of its own.
        PayConsumeActivity.copyOrder(this.adapter.activity, this.order);
        EventTracker.logConsumeEvent(this.adapter.activity, "消费页面复制订单信息点击次数");
        ActivityStackManager.showToast(this.adapter.activity, "已复制到粘贴板");
        // Dismissed last, so an exception in an earlier call leaves the popup open.
        this.popup.dismiss();
    }
}
