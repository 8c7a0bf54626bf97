/*
 * Sorts activity entries in ascending order of participating-user priority, and by start time
 * where priorities are equal, so the earlier start comes first. For example, priorities 1 and 3
 * give -1. Equal priorities with the same parsed start instant give 0. It is a raw Comparator, so
 * both arguments must be ActivityBean or the casts throw ClassCastException.
 */
package com.sollalix.zhuishushenqi.ui.readmarket;

import com.sollalix.zhuishushenqi.model.readmarket.ReadMarketBean.ActivityBean;
import com.sollalix.zhuishushenqi.util.DateUtil;

import java.util.Comparator;

final class ActivityBeanComparator implements Comparator {
    ActivityBeanComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        ActivityBean bean1 = (ActivityBean) o1;
        ActivityBean bean2 = (ActivityBean) o2;
        int priority1 = bean1.getPartInUserPriorityIntValue();
        int priority2 = bean2.getPartInUserPriorityIntValue();
        if (priority1 != priority2) {
            if (priority1 >= priority2) {
                return 1;
            }
            return -1;
        } else if (DateUtil.parseDate(bean1.getStartTime()).getTime() == DateUtil.parseDate(bean2.getStartTime()).getTime()) {
            return 0;
        } else {
            return DateUtil.parseDate(bean1.getStartTime()).getTime() >= DateUtil.parseDate(bean2.getStartTime()).getTime() ? 1 : -1;
        }
    }
}
