/*
 * Mutable holder: the constructor only stores its three arguments, and callers may reassign the
 * public fields afterwards.
 */
package com.alipay.d.a.a.a.b;

/**
 * The order notice that ui/endpage/dialog/ReaderDialogs is built from: it reads the
 * order number (a), its description (b) and an extra text (e).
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
