package com.sollalix.zhuishushenqi.model;

import java.util.List;

/** The price of buying a range of chapters, with its discount. */
public class BatchPayPriceResponse extends Root {
    private String price;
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

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public boolean isAllowVoucher() {
        return allowVoucher;
    }

    public void setAllowVoucher(boolean allowVoucher) {
        this.allowVoucher = allowVoucher;
    }

    public boolean isAllowBeanVoucher() {
        return allowBeanVoucher;
    }

    public void setAllowBeanVoucher(boolean allowBeanVoucher) {
        this.allowBeanVoucher = allowBeanVoucher;
    }

    public BookDiscountInfo getBookDiscountInfo() {
        return bookDiscountInfo;
    }

    public void setBookDiscountInfo(BookDiscountInfo bookDiscountInfo) {
        this.bookDiscountInfo = bookDiscountInfo;
    }

    public List<Offer> getOffers() {
        return offers;
    }

    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

    public static class BookDiscountInfo implements java.io.Serializable {
        private float priceDiscount;
        private boolean priceDiscountEnabled;

        public float getPriceDiscount() {
            return priceDiscount;
        }

        public void setPriceDiscount(float priceDiscount) {
            this.priceDiscount = priceDiscount;
        }

        public boolean isPriceDiscountEnabled() {
            return priceDiscountEnabled;
        }

        public void setPriceDiscountEnabled(boolean priceDiscountEnabled) {
            this.priceDiscountEnabled = priceDiscountEnabled;
        }
    }

    public static class Offer implements java.io.Serializable {
        private String type;
        private String title;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
