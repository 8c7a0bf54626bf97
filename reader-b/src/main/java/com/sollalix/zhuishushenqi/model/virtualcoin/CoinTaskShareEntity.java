package com.sollalix.zhuishushenqi.model.virtualcoin;

/** What a coin task asks to share. */
public class CoinTaskShareEntity implements java.io.Serializable {
    private String title;
    private String content;
    private String link;
    private String icon;
}
