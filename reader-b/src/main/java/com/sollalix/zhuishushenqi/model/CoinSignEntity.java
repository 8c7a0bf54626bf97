package com.sollalix.zhuishushenqi.model;

/** What a coin sign-in page sends: its action and the plan to pay for. */
public class CoinSignEntity {
    private String type;
    private SignPayPlan plan;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SignPayPlan getPlan() {
        return plan;
    }

    public void setPlan(SignPayPlan plan) {
        this.plan = plan;
    }
}
