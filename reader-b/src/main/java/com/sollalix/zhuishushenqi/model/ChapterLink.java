/*
 * Describes one chapter entry of a table of contents: title, link, order, vip flag, currency and
 * two source-specific values, leidianTk and easouIndex. Title, link, leidianTk and easouIndex can
 * be changed after creation; order, vip and currency are read-only here.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

public class ChapterLink implements Serializable, Cloneable {
    private String title;
    private String link;
    private int order;
    private boolean vip;
    private int currency;
    private String leidianTk;
    private int easouIndex;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getOrder() {
        return order;
    }

    public boolean isVip() {
        return vip;
    }

    public int getCurrency() {
        return currency;
    }

    public String getLeidianTk() {
        return leidianTk;
    }

    public void setLeidianTk(String leidianTk) {
        this.leidianTk = leidianTk;
    }

    public int getEasouIndex() {
        return easouIndex;
    }

    public void setEasouIndex(int easouIndex) {
        this.easouIndex = easouIndex;
    }

}
