/*
 * Holds the ChargeType array; getTypes returns that array itself.
 */
package com.sollalix.zhuishushenqi.model;

/** The pay channels the server offers, each with its charge plans. */
public class ChargeTypes extends Root {
    private ChargeType[] types;

    public ChargeType[] getTypes() {
        return types;
    }
}
