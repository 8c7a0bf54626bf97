/*
 * Carries one page of the user's purchase orders. Each Order is read-only and tells the book
 * title, the price, the vouchers used, the time and the detail text, along with its kind as a
 * PayType constant.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.Date;

/** One page of the user's consume (purchase) orders. */
public class PayConsumeRecord extends Root {
    private Order[] orders;

    public Order[] getOrders() {
        return orders;
    }

    public static class Order implements Serializable {
        private String _id;
        /**
         * Holds one of PayType's four constants, or null if no kind was set.
         */
        private PayType type;
        private String bookTitle;
        private int price;
        private int voucher;
        private Date created;
        private String detail;

        public String get_id() {
            return _id;
        }

        public PayType getType() {
            return type;
        }

        public String getBookTitle() {
            return bookTitle;
        }

        public int getPrice() {
            return price;
        }

        public int getVoucher() {
            return voucher;
        }

        public Date getCreated() {
            return created;
        }

        public String getDetail() {
            return detail;
        }
    }

    /**
     * The kinds of purchase a consume order can record: several chapters, one chapter, automatic
     * purchase or the whole book.
     */
    public enum PayType {
        MULTIPLE_CHAPTERS, SINGLE_CHAPTER, AUTO_PURCHASE, WHOLE_BOOK
    }
}
