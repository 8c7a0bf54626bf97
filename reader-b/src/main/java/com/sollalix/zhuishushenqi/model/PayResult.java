/*
 * Answers whether a charge order has finished. chargeOrder may be null, and completed stays false
 * unless it is set.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** Answer of asking how a charge order ended. */
public class PayResult extends Root {
    private ChargeOrder chargeOrder;

    public ChargeOrder getChargeOrder() {
        return chargeOrder;
    }

    public static class ChargeOrder implements Serializable {
        private String _id;
        private boolean completed;

        public boolean isCompleted() {
            return completed;
        }
    }
}
