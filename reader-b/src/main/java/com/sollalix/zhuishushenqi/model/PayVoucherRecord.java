/*
 * Holds one page of the user's vouchers. Each Voucher exposes its amount, balance, source and its
 * created and expired dates through getters, and it has no setters.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.Date;

/** One page of the user's vouchers. */
public class PayVoucherRecord extends Root {
    /**
     * Null unless the answer carries vouchers.
     */
    private Voucher[] vouchers;

    public Voucher[] getVouchers() {
        return vouchers;
    }

    public static class Voucher implements Serializable {
        private String _id;
        private int amount;
        private int balance;
        private String from;
        private Date created;
        /**
         * Only held and returned. Nothing here compares it with the current time.
         */
        private Date expired;

        public int getAmount() {
            return amount;
        }

        public int getBalance() {
            return balance;
        }

        public String getFrom() {
            return from;
        }

        public Date getCreated() {
            return created;
        }

        public Date getExpired() {
            return expired;
        }
    }
}
