/*
 * Builds and shows the per-order popup for a tapped row in the consume list. It reads the adapter,
 * order, position and anchor views from the PayConsumeOrderClickListener it was given. It attaches
 * a copy action, and adds the detail toggle only when the adapter is a ConsumeAdapter, which holds
 * the expanded flags.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sollalix.zhuishushenqi.R;

/**
 * Shows, under the tapped row's icon, a popup offering to copy the order or to toggle its details.
 */
final class OrderClickRunnable implements Runnable {
    private final PayConsumeOrderClickListener listener;

    OrderClickRunnable(PayConsumeOrderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        PayConsumeActivity.OrderAdapter adapter = listener.adapter;
        View content = LayoutInflater.from(adapter.activity).inflate(R.layout.popup_pay_consume, null);
        // Focusable popup sized to its content, so it takes input while shown.
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        content.findViewById(R.id.pay_consume_copy).setOnClickListener(
                new CopyOrderClickListener(adapter, listener.order, popup));
        View toggle = content.findViewById(R.id.pay_consume_toggle);
        if (adapter instanceof PayConsumeActivity.ConsumeAdapter) {
            toggle.setOnClickListener(new DetailToggleClickListener(
                    (PayConsumeActivity.ConsumeAdapter) adapter, listener.position, popup));
        } else {
            // Plain OrderAdapter rows cannot expand, so the toggle is hidden.
            toggle.setVisibility(View.GONE);
        }
        // Falls back to the whole row as anchor when no icon view was passed.
        popup.showAsDropDown(listener.icon != null ? listener.icon : listener.itemView);
    }
}
