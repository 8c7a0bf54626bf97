package com.sollalix.zhuishushenqi.model;

import java.util.Date;

/** One page of the user's vouchers. */
public class PayVoucherRecord extends Root {
    private Voucher[] vouchers;

    public Voucher[] getVouchers() {
        return vouchers;
    }

    public void setVouchers(Voucher[] vouchers) {
        this.vouchers = vouchers;
    }

    public static class Voucher implements java.io.Serializable {
        private String _id;
        private int amount;
        private int balance;
        private String from;
        private Date created;
        private Date expired;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public Date getCreated() {
            return created;
        }

        public void setCreated(Date created) {
            this.created = created;
        }

        public Date getExpired() {
            return expired;
        }

        public void setExpired(Date expired) {
            this.expired = expired;
        }
    }
}
