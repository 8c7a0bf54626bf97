/*
 * Holds the price of a whole book. The doc gives the original price, the real price as a number
 * and as text, and a discount with its rate, whether it is on, the time left and its text.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** The price of a whole book and its running discount. */
public class BookPriceInfo extends Root {
    private DocBean doc;

    public DocBean getDoc() {
        return doc;
    }

    public static class DocBean implements Serializable {
        /**
         * Whole number here, while the real price is a float.
         */
        private int originalPrice;
        private float realPrice;
        private String realPriceText;
        /**
         * Null when nothing fills it, so callers check before reading its values.
         */
        private DiscountBean discount;

        public int getOriginalPrice() {
            return originalPrice;
        }

        public float getRealPrice() {
            return realPrice;
        }

        public String getRealPriceText() {
            return realPriceText;
        }

        public DiscountBean getDiscount() {
            return discount;
        }

        public static class DiscountBean implements Serializable {
            private float priceDiscount;
            private boolean priceDiscountEnabled;
            /**
             * Stored as a long; the unit is not set by this class.
             */
            private long timeRemaining;
            private String discountText;

            public float getPriceDiscount() {
                return priceDiscount;
            }

            public boolean isPriceDiscountEnabled() {
                return priceDiscountEnabled;
            }

            public long getTimeRemaining() {
                return timeRemaining;
            }

            public String getDiscountText() {
                return discountText;
            }
        }
    }
}
