/*
 * Extends Root with a database version and a voucher. Both are strings read through getters.
 */
package com.sollalix.zhuishushenqi.model;

public class UpdateApkConfigInfo extends Root {
    private String dbVersion;
    private String voucher;

    public String getDbVersion() {
        return dbVersion;
    }

    public String getVoucher() {
        return voucher;
    }

}
