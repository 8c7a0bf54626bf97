/*
 * Pairs a channel type string with its name and the ChargePlan array it offers; only type and plan
 * have getters.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** One pay channel (e.g. "alipay", "weixinpay") and its plans. */
public class ChargeType implements Serializable {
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
