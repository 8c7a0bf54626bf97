package com.sollalix.zhuishushenqi.model;

/** The price of a whole book and its running discount. */
public class BookPriceInfo extends Root {
    private DocBean doc;

    public DocBean getDoc() {
        return doc;
    }

    public void setDoc(DocBean doc) {
        this.doc = doc;
    }

    public static class DocBean implements java.io.Serializable {
        private int originalPrice;
        private float realPrice;
        private String realPriceText;
        private DiscountBean discount;

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public float getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(float realPrice) {
            this.realPrice = realPrice;
        }

        public String getRealPriceText() {
            return realPriceText;
        }

        public void setRealPriceText(String realPriceText) {
            this.realPriceText = realPriceText;
        }

        public DiscountBean getDiscount() {
            return discount;
        }

        public void setDiscount(DiscountBean discount) {
            this.discount = discount;
        }

        public static class DiscountBean implements java.io.Serializable {
            private float priceDiscount;
            private boolean priceDiscountEnabled;
            private long timeRemaining;
            private String discountText;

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

            public long getTimeRemaining() {
                return timeRemaining;
            }

            public void setTimeRemaining(long timeRemaining) {
                this.timeRemaining = timeRemaining;
            }

            public String getDiscountText() {
                return discountText;
            }

            public void setDiscountText(String discountText) {
                this.discountText = discountText;
            }
        }
    }
}
