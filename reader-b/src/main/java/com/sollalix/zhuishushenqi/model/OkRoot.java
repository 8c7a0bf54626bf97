package com.sollalix.zhuishushenqi.model;

/** The plain "ok" answer of the server. */
public class OkRoot {
    private boolean ok;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
