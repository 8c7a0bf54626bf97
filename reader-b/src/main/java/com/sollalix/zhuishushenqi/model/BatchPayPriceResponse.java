/*
 * Holds the server's quote for buying a range of chapters: the listed and actual prices as
 * strings, a discount and its type, whether vouchers or bean vouchers may be used, the book's own
 * discount settings, and a list of offers. Nested objects and the offer list may be missing, so
 * their getters can return null.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.List;

/** The price of buying a range of chapters, with its discount. */
public class BatchPayPriceResponse extends Root {
    private String price;
    /**
     * Both prices stay as the server's strings, so any arithmetic needs parsing first; the
     * discount is already a float.
     */
    private String realPrice;
    private float discount;
    private String discountType;
    private boolean allowVoucher;
    private boolean allowBeanVoucher;
    private BookDiscountInfo bookDiscountInfo;
    private List<Offer> offers;

    public String getPrice() {
        return price;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public float getDiscount() {
        return discount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public boolean isAllowVoucher() {
        return allowVoucher;
    }

    public boolean isAllowBeanVoucher() {
        return allowBeanVoucher;
    }

    public BookDiscountInfo getBookDiscountInfo() {
        return bookDiscountInfo;
    }

    public List<Offer> getOffers() {
        return offers;
    }

    public static class BookDiscountInfo implements Serializable {
        /**
         * Comes with its own enabled flag, so callers should check isPriceDiscountEnabled before
         * applying the value.
         */
        private float priceDiscount;
        private boolean priceDiscountEnabled;

        public float getPriceDiscount() {
            return priceDiscount;
        }

        public boolean isPriceDiscountEnabled() {
            return priceDiscountEnabled;
        }
    }

    public static class Offer implements Serializable {
        private String type;
        private String title;
    }
}
