/*
 * Holds the five strings that sendPayRequest copies one to one into PayReq: partnerId, prepayId,
 * nonceStr, timeStamp and sign. The ok flag it also checks comes from Root. timeStamp stays a
 * string, as PayReq's field is a string.
 */
package com.sollalix.zhuishushenqi.pay.weixin;

import com.sollalix.zhuishushenqi.model.Root;

/**
 * The server's prepaid WeChat order: what WeChat needs to show its payment sheet.
 */
public class WxPayOrder extends Root {
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
