/*
 * The base of most server answers. ok is false unless set, so an answer without it reads as a
 * failure, and msg holds the server's text.
 */
package com.sollalix.zhuishushenqi.model;

/**
 * The plain answer of a server action: ok, or a code and message saying why not.
 */
public class Root extends TokenCode {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getMsg() {
        return msg;
    }
}
