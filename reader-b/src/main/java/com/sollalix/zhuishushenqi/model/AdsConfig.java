/*
 * Device-saved house adverts; the last delete time can be set here but not read.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.List;

/** The house adverts saved on the device, and when the user last deleted one. */
public class AdsConfig implements Serializable {
    private List<Advert> advertList;
    private long lastDeleteTime;

    public List<Advert> getAdvertList() {
        return advertList;
    }

    public void setLastDeleteTime(long lastDeleteTime) {
        this.lastDeleteTime = lastDeleteTime;
    }
}
