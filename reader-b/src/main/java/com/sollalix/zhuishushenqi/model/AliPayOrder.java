/*
 * Holds an order made by the server; getPayOrder can be null, and callers read the pay string from
 * it.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** An Alipay order made by the server. */
public class AliPayOrder extends Root {
    private PayOrder payOrder;

    public PayOrder getPayOrder() {
        return payOrder;
    }

    public static class PayOrder implements Serializable {
        private String payString;

        public String getPayString() {
            return payString;
        }
    }
}
