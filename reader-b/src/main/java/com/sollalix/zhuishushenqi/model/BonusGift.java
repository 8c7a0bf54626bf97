/*
 * Holds a bonus gift as three read-only values: a type, a content type and an integer value.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

public class BonusGift implements Serializable {
    private String type;
    private String contentType;
    private int value;

    public String getType() {
        return type;
    }

    public String getContentType() {
        return contentType;
    }

    public int getValue() {
        return value;
    }

}
