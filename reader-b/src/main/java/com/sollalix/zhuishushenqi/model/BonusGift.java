package com.sollalix.zhuishushenqi.model;

public class BonusGift implements java.io.Serializable {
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
