package com.sollalix.zhuishushenqi.model;

/** An Alipay order made by the server. */
public class AliPayOrder extends Root {
    private PayOrder payOrder;

    public PayOrder getPayOrder() {
        return payOrder;
    }

    public static class PayOrder implements java.io.Serializable {
        private String payString;

        public String getPayString() {
            return payString;
        }
    }
}
