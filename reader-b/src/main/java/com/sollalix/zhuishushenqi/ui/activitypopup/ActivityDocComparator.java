/*
 * Orders popup docs by ascending priority value from getPartInUserPriorityIntValue, breaking ties
 * by earlier parsed start time, so the first element after sorting is the one findMatchingPopup
 * picks. For example, priorities 1 and 3 put the doc with 1 first. If both priority and start time
 * are equal, it returns 0.
 */
package com.sollalix.zhuishushenqi.ui.activitypopup;

import com.sollalix.zhuishushenqi.model.activitypopup.ActivityPopupBean;
import com.sollalix.zhuishushenqi.util.DateUtil;

import java.util.Comparator;

final class ActivityDocComparator
        implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        ActivityPopupBean.ActivityDocBean leftDoc = (ActivityPopupBean.ActivityDocBean) left;
        ActivityPopupBean.ActivityDocBean rightDoc = (ActivityPopupBean.ActivityDocBean) right;
        int leftPriority = leftDoc.getPartInUserPriorityIntValue();
        int rightPriority = rightDoc.getPartInUserPriorityIntValue();
        if (leftPriority == rightPriority) {
            // A start time that DateUtil cannot parse makes this throw out of compare, and
            // sortByPriority catches it.
            long leftTime = DateUtil.parseDate(leftDoc.getStartTime()).getTime();
            long rightTime = DateUtil.parseDate(rightDoc.getStartTime()).getTime();
            if (leftTime == rightTime)
                return 0;
            if (leftTime >= rightTime)
                return 1;
            return -1;
        }
        if (leftPriority >= rightPriority)
            return 1;
        return -1;
    }
}
