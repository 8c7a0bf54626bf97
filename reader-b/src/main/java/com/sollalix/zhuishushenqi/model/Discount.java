package com.sollalix.zhuishushenqi.model;

public class Discount implements java.io.Serializable {
    private float priceDiscount;
    private long timeRemaining;
    private String discountText;

}
