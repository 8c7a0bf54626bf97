package com.sollalix.zhuishushenqi.model;

import java.util.Date;

/** One page of the user's consume (purchase) orders. */
public class PayConsumeRecord extends Root {
    private Order[] orders;

    public Order[] getOrders() {
        return orders;
    }

    public void setOrders(Order[] orders) {
        this.orders = orders;
    }

    public static class Order implements java.io.Serializable {
        private String _id;
        private PayType type;
        private String bookTitle;
        private int price;
        private int voucher;
        private Date created;
        private String detail;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public PayType getType() {
            return type;
        }

        public void setType(PayType type) {
            this.type = type;
        }

        public String getBookTitle() {
            return bookTitle;
        }

        public void setBookTitle(String bookTitle) {
            this.bookTitle = bookTitle;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getVoucher() {
            return voucher;
        }

        public void setVoucher(int voucher) {
            this.voucher = voucher;
        }

        public Date getCreated() {
            return created;
        }

        public void setCreated(Date created) {
            this.created = created;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

    public enum PayType {
        MULTIPLE_CHAPTERS, SINGLE_CHAPTER, AUTO_PURCHASE, WHOLE_BOOK
    }
}
