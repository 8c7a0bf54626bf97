/*
 * Toggles the expanded state of one row in the consume list. On click it logs a tracking event,
 * flips that row's flag in the adapter's expanded array, redraws the list and closes the popup
 * that held the button.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;
import android.widget.PopupWindow;

import com.sollalix.zhuishushenqi.util.EventTracker;

final class DetailToggleClickListener implements View.OnClickListener {
    private int position;
    private PayConsumeActivity.ConsumeAdapter adapter;
    private PopupWindow popupWindow;

    DetailToggleClickListener(PayConsumeActivity.ConsumeAdapter adapter, int position, PopupWindow popupWindow) {
        this.adapter = adapter;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        EventTracker.logExpandClick(adapter.activity, "消费页面展开详情点击次数");
        // position must be a valid index into expanded, or this line throws
        // ArrayIndexOutOfBoundsException before the popup is dismissed.
        adapter.expanded[position] = !adapter.expanded[position];
        adapter.notifyDataSetChanged();
        popupWindow.dismiss();
    }
}
