/*
 * Holds a float price discount, a long remaining time and display text.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

public class Discount implements Serializable {
    private float priceDiscount;
    private long timeRemaining;
    private String discountText;

}
