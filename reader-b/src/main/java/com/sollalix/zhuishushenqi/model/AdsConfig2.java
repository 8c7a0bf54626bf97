/*
 * Device-saved reader-menu adverts with the position of the next one to show.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.List;

/** The reader-menu adverts saved on the device and the one to show next. */
public class AdsConfig2 implements Serializable {
    private List<MenuAd> advertList;
    /**
     * Not checked against the list size anywhere here, so callers must keep it within advertList's
     * range.
     */
    private int index;

    public List<MenuAd> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(List<MenuAd> advertList) {
        this.advertList = advertList;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
