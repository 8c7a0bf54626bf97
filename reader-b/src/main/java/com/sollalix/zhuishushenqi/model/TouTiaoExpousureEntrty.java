/*
 * Holds the code and message of an advert report answer and exposes the code.
 */
package com.sollalix.zhuishushenqi.model;

/** Answer of reporting an advert show or exposure ("20000" when taken). */
public class TouTiaoExpousureEntrty {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }
}
