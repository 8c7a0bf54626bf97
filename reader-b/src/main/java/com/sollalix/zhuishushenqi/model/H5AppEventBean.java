/*
 * Holds a single code string, read through getCode.
 */
package com.sollalix.zhuishushenqi.model;

/** An app event a web page reports, by its code. */
public class H5AppEventBean {
    private String code;

    public String getCode() {
        return code;
    }
}
