package com.alipay.d.a.a.a.b;

/**
 * The app's own order notice (the decompiler placed it under this outside name) that
 * ui/endpage/dialog/ReaderDialogs shows: the order number, its description and an extra text.
 */
public class c {
    public String a;
    public String b;
    public String e;

    public c(String orderNo, String description, String extra) {
        this.a = orderNo;
        this.b = description;
        this.e = extra;
    }
}
