package com.sollalix.zhuishushenqi.model;

/** A pay channel for the monthly membership and its plans. */
public class MonthChargeType implements java.io.Serializable {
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
