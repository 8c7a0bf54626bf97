/*
 * A serializable base that exposes one code string from a server answer and has no setter for it.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/**
 * Base of server answers that carry a code, e.g. "TOKEN_INVALID" when the account token has expired.
 */
public class TokenCode implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }
}
