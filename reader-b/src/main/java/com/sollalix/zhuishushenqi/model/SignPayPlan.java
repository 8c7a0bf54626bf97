/*
 * Adds a title to what ChargePlan holds. There is no getter for it here.
 */
package com.sollalix.zhuishushenqi.model;

/** A plan a sign-in page asks the user to pay for. */
public class SignPayPlan extends ChargePlan {
    private String title;
}
