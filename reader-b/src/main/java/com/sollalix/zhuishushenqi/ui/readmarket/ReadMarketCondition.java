/*
 * Holds one display condition as a type string plus optional key, value and JSON fields; only the
 * type is set by the constructor. The nested date rule tests an activity entry. It matches when
 * the current time lies between the entry's start and end times, both ends included. For a start
 * of 10:00 and an end of 12:00, a check at exactly 12:00 still matches.
 */
package com.sollalix.zhuishushenqi.ui.readmarket;

import com.sollalix.zhuishushenqi.model.readmarket.ReadMarketBean.ActivityBean;
import com.sollalix.zhuishushenqi.util.DateUtil;

import org.json.JSONObject;

public class ReadMarketCondition {

    public String conditionType;
    public String conditionKey;
    public String conditionValue;
    public JSONObject conditionJson;

    public ReadMarketCondition(String conditionType) {
        this.conditionType = conditionType;
    }

    enum ConditionItem {
        date {
            @Override
            public final boolean matchCondition(ActivityBean bean) {
                long currentTime = System.currentTimeMillis();
                try {
                    long startTime = DateUtil.parseDate(bean.getStartTime()).getTime();
                    long endTime = DateUtil.parseDate(bean.getEndTime()).getTime();
                    if (currentTime >= startTime && currentTime <= endTime) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        };

        abstract boolean matchCondition(ActivityBean activityBean);
    }
}
