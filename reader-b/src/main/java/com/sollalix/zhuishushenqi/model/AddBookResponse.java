package com.sollalix.zhuishushenqi.model;

/** The answer of the report servers: code "10000" when the batch was taken. */
public class AddBookResponse implements java.io.Serializable {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

}
