/*
 * Click handler for the night-mode button. It logs the click, lets the action bar's
 * nightModeListener toggle the mode, then has the bar refresh its own look.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

import com.sollalix.zhuishushenqi.util.EventTracker;

final class NightModeClickListener
        implements View.OnClickListener {

    private ReaderActionBar actionBar;

    NightModeClickListener(ReaderActionBar bar) {
        super();
        this.actionBar = bar;
    }

    @Override
    public final void onClick(View view) {
        EventTracker.trackReaderButtonClick(actionBar.getContext(), "阅读器夜间模式按钮点击次数");
        actionBar.nightModeListener.onNightModeToggle();
        // Runs after the toggle so the bar shows the mode that is now in effect.
        this.actionBar.updateNightMode();
    }

}
