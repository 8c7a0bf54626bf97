/*
 * Carries one page of the user's top-up orders. Each Order is read through getters, and
 * getChargeString turns its currency and voucher counts into one line of display text. payType and
 * timeflag have setters, so code can relabel an order after it arrives.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.Date;

/** One page of the user's charge (top-up) orders. */
public class PayChargeRecord extends Root {
    /**
     * Null unless the answer carries orders, so callers must check before looping.
     */
    private Order[] orders;

    public Order[] getOrders() {
        return orders;
    }

    /**
     * Serializable, so every field type here (String, int, Date) has to stay serializable as well.
     */
    public static class Order implements Serializable {
        private String _id;
        private String payType;
        private int price;
        private int currency;
        private int voucher;
        private Date created;
        private String timeflag;

        public String get_id() {
            return _id;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public int getPrice() {
            return price;
        }

        public Date getCreated() {
            return created;
        }

        public String getTimeflag() {
            return timeflag;
        }

        public void setTimeflag(String timeflag) {
            this.timeflag = timeflag;
        }
        /** What the charge bought, e.g. "1000追书币+500追书券". */
        public String getChargeString() {
            // Checks the voucher count first. For example, currency 1000 with voucher 0 gives
            // "1000追书币", and voucher 500 gives "1000追书币+500追书券". A zero or negative voucher drops
            // the second part.
            return voucher > 0 ? currency + "追书币+" + voucher + "追书券" : currency + "追书币";
        }
    }
}
