/*
 * A ChargePlan with an extra int monthly value, read through getMonthly.
 */
package com.sollalix.zhuishushenqi.model;

public class MonthChargePlan extends ChargePlan {
    private int monthly;

    public int getMonthly() {
        return monthly;
    }

}
