/*
 * Holds the key the server returns for a chapter unlocked by watching an advert.
 */
package com.sollalix.zhuishushenqi.model;

/** Answer of unlocking a chapter by watching an advert: the chapter key. */
public class AdvertBuyKeyBean extends Root {
    private String key;

    public String getKey() {
        return key;
    }
}
