/*
 * Holds the server's ok flag and its list of codes; the list can be null when the server sends
 * none.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.List;

/** The Alipay red-packet codes the server hands out. */
public class AliPayCodeBean implements Serializable {
    private boolean ok;
    private List<String> code;

    public boolean isOk() {
        return ok;
    }

    public List<String> getCode() {
        return code;
    }
}
