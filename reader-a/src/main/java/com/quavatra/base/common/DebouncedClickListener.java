/*
 * Click listener that passes a click to onSafeClick only when more than 500 ms have passed since
 * the last accepted click; dropped clicks do not move the window.
 */
package com.quavatra.base.common;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {
    //防抖动时间间隔
    private final int intervalMillis = 500;
    private long lastClickTime = 0;

    public abstract void onSafeClick(View view);

    @Override
    public void onClick(View v) {
        long currentTimestamp = Calendar.getInstance().getTimeInMillis();
        // Example: accepted at 1000, a click at 1500 is dropped (gap 500 is not greater), one at
        // 1501 goes through.
        if (currentTimestamp - lastClickTime > intervalMillis) {
            //更新最新的点击事件
            lastClickTime = currentTimestamp;
            onSafeClick(v);
        }
    }
}
