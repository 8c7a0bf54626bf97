/*
 * Forwards the battery level from each battery broadcast it receives to the reader view's system
 * info listener.
 */
package com.peltario.txtreader.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.peltario.txtreader.lib.view.TxtReaderView;

public class BatteryBroadcastReceiver extends BroadcastReceiver {

    public TxtReaderView readerView;

    public BatteryBroadcastReceiver(TxtReaderView readerView) {
        this.readerView = readerView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Does nothing if the intent, the view or its listener is missing; if the level extra is
        // absent, 0 is reported.
        if (intent != null && readerView != null && readerView.getSystemInfoListener() != null) {
            //剩余电量
            int battery = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            readerView.getSystemInfoListener().onBatteryChange(battery);
        }
    }
}
