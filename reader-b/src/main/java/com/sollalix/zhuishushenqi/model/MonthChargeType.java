/*
 * Mirrors ChargeType with a type, a name and a plan array, but its plans are MonthChargePlan; name
 * has no getter.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** A pay channel for the monthly membership and its plans. */
public class MonthChargeType implements Serializable {
    private String type;
    private String name;
    private MonthChargePlan[] plan;

    public String getType() {
        return type;
    }

    public MonthChargePlan[] getPlan() {
        return plan;
    }
}
