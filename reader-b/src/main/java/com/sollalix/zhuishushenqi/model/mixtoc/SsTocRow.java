/*
 * A chapter as a serialname with an int serialid, which reads 0 when never set.
 */
package com.sollalix.zhuishushenqi.model.mixtoc;

/** One chapter of an "ss" table of contents page. */
public class SsTocRow {
    private String serialname;
    private int serialid;

    public String getSerialname() {
        return serialname;
    }

    public int getSerialid() {
        return serialid;
    }
}
