package com.sollalix.zhuishushenqi.model.mixtoc;

/** One chapter of an "ss" table of contents page. */
public class SsTocRow {
    private String serialname;
    private int serialid;

    public String getSerialname() {
        return serialname;
    }

    public void setSerialname(String serialname) {
        this.serialname = serialname;
    }

    public int getSerialid() {
        return serialid;
    }

    public void setSerialid(int serialid) {
        this.serialid = serialid;
    }
}
