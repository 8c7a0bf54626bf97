/*
 * Orders ads whose data is ZhiTouAdvertData by ascending priority, breaking ties by ascending
 * start time, and returns 0 only when both values match.
 */
package com.android.zhuishushenqi.module.advert.zhitou;

import com.android.zhuishushenqi.module.advert.NativeAd;
import com.sollalix.zhuishushenqi.model.readadvert.ZhiTouAdvertResult.ZhiTouAdvertData;

import java.util.Comparator;

final class ZhiTouAdComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        NativeAd a = (NativeAd) obj;
        NativeAd b = (NativeAd) obj2;
        ZhiTouAdvertData dataA = (ZhiTouAdvertData) a.getData();
        ZhiTouAdvertData dataB = (ZhiTouAdvertData) b.getData();
        int priorityA = dataA.getPriority();
        int priorityB = dataB.getPriority();
        if (priorityA == priorityB) {
            long startTimeA = dataA.getStartTime();
            long startTimeB = dataB.getStartTime();
            if (startTimeA == startTimeB) {
                return 0;
            }
            // Example: equal priorities with start times 100 and 50 give 1, so the first ad sorts
            // after the second.
            if (startTimeA >= startTimeB) {
                return 1;
            }
        } else if (priorityA >= priorityB) {
            return 1;
        }
        return -1;
    }
}
