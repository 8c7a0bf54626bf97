package com.sollalix.zhuishushenqi.model;

public class UpdateApkConfigInfo extends Root {
    private String dbVersion;
    private String voucher;

    public String getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(String dbVersion) {
        this.dbVersion = dbVersion;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

}
