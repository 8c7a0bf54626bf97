package com.sollalix.zhuishushenqi.model;

/** A pay channel for the monthly membership and its plans. */
public class MonthChargeType implements java.io.Serializable {
    private String type;
    private String name;
    private MonthChargePlan[] plan;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MonthChargePlan[] getPlan() {
        return plan;
    }

    public void setPlan(MonthChargePlan[] plan) {
        this.plan = plan;
    }
}
