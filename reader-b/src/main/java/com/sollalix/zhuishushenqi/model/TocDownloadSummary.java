/*
 * A serializable record that pairs a source's toc id and host name with the count of chapters read
 * ahead from it. Each value is set and read through plain accessors.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** A source whose chapters were read ahead, and how many. */
public class TocDownloadSummary implements Serializable {
    private String tocId;
    private String hostName;
    /**
     * Starts at 0 until setCount is called.
     */
    private int count;

    public String getTocId() {
        return tocId;
    }

    public void setTocId(String tocId) {
        this.tocId = tocId;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
