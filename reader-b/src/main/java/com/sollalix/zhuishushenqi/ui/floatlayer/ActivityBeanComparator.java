/*
 * Orders float-layer activity beans for sorting. The bean with the smaller participation-priority
 * value comes first, and beans with equal priority are ordered by parsed start time, earliest
 * first.
 */
package com.sollalix.zhuishushenqi.ui.floatlayer;

import com.sollalix.zhuishushenqi.model.floatlayer.FloatLayerBean;
import com.sollalix.zhuishushenqi.util.DateUtil;

import java.util.Comparator;

final class ActivityBeanComparator implements Comparator {

    @Override
    public final int compare(Object activityBean1, Object activityBean2) {
        FloatLayerBean.ActivityBean bean1 = (FloatLayerBean.ActivityBean) activityBean1;
        FloatLayerBean.ActivityBean bean2 = (FloatLayerBean.ActivityBean) activityBean2;

        int p1 = bean1.getPartInUserPriorityIntValue();
        int p2 = bean2.getPartInUserPriorityIntValue();

        // Example: priorities 1 and 2 give -1 at once, and only equal priorities fall through to
        // comparing start-time milliseconds.
        if (p1 == p2) {
            long t1 = DateUtil.parseDate(bean1.getStartTime()).getTime();
            long t2 = DateUtil.parseDate(bean2.getStartTime()).getTime();
            if (t1 == t2) {
                return 0;
            } else {
                return t1 < t2 ? -1 : +1;
            }
        } else {
            return p1 < p2 ? -1 : +1;
        }
    }
}
