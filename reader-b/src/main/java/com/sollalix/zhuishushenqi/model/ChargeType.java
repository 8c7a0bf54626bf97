package com.sollalix.zhuishushenqi.model;

/** One pay channel (e.g. "alipay", "weixinpay") and its plans. */
public class ChargeType implements java.io.Serializable {
    private String type;
    private String name;
    private ChargePlan[] plan;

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

    public ChargePlan[] getPlan() {
        return plan;
    }

    public void setPlan(ChargePlan[] plan) {
        this.plan = plan;
    }
}
