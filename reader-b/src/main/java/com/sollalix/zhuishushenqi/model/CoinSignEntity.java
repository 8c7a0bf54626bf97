/*
 * Holds only a type string and a SignPayPlan, with no accessors here.
 */
package com.sollalix.zhuishushenqi.model;

/** What a coin sign-in page sends: its action and the plan to pay for. */
public class CoinSignEntity {
    private String type;
    private SignPayPlan plan;
}
