/*
 * Holds a report server's answer; callers check getCode against "10000".
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** The answer of the report servers: code "10000" when the batch was taken. */
public class AddBookResponse implements Serializable {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

}
