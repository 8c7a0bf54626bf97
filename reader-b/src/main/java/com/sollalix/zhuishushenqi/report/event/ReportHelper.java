/*
 * Owns the ChannelInfo that device details are reported into, creating it on first use and filling
 * it asynchronously through DeviceInfoTask.
 */
package com.sollalix.zhuishushenqi.report.event;

import com.sollalix.zhuishushenqi.settings.ChannelInfo;
import com.sollalix.zhuishushenqi.ui.appstart.async.TaskExecutor;

public class ReportHelper {
    ChannelInfo reporter;
    
    public final ChannelInfo getReporter() {
        // Null until reportDeviceInfo first runs, and possibly still unfilled until the task
        // completes.
        return reporter;
    }
    
    /**
     * 填充设备信息
     */
    public final void reportDeviceInfo() {
        if (reporter == null) {
            synchronized (ReportHelper.class) {
                // Created before the task is submitted because DeviceInfoTask writes through this
                // field directly; later calls reuse it and refill its values.
                reporter = new ChannelInfo();
            }
        }

        TaskExecutor.getExecutor().execute(new DeviceInfoTask(this));
    }
}
