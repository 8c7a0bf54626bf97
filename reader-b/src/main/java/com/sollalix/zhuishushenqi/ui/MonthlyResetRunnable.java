/*
 * When run, sets the global ZSReaderSDK.isMonthly flag to false; the activity argument is not
 * stored.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.ZSReaderSDK;

final class MonthlyResetRunnable implements Runnable {
    
    MonthlyResetRunnable(OPenMonthlySuccessActivity activity) {
        
    }
    
    @Override
    public final void run() {
        ZSReaderSDK.isMonthly = false;
    }
}
