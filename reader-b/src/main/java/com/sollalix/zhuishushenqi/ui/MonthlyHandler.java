/*
 * Handler that passes each message to the base Handler; the activity argument is not stored.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Handler;
import android.os.Message;

final class MonthlyHandler extends Handler {
    
    MonthlyHandler(OPenMonthlySuccessActivity activity) {
        
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
