/*
 * Process-wide singleton that supplies the activity entry read by showViewOnReader,
 * loadReadMarketOnBuy and updateConfirmButton. getActivityBean returns the held field as it is,
 * and every caller treats null as nothing to show.
 */
package com.sollalix.zhuishushenqi.ui.readmarket;

import com.sollalix.zhuishushenqi.model.readmarket.ReadMarketBean.ActivityBean;

public class ReadMarketHolder {
    private static final ReadMarketHolder INSTANCE = new ReadMarketHolder();
    static {
        ReadMarketHolder.class.getSimpleName();
    }
    private ActivityBean activityBean;

    public static ReadMarketHolder getInstance() {
        return INSTANCE;
    }

    public final ActivityBean getActivityBean() {
        if (this.activityBean == null) {
            this.activityBean = null;
        }
        return this.activityBean;
    }
}
