package com.sollalix.zhuishushenqi.model;

/** One pay channel (e.g. "alipay", "weixinpay") and its plans. */
public class ChargeType implements java.io.Serializable {
    private String type;
    private String name;
    private ChargePlan[] plan;

    public String getType() {
        return type;
    }

    public ChargePlan[] getPlan() {
        return plan;
    }
}
