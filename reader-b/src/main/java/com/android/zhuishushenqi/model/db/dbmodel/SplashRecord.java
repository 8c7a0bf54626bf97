/*
 * Holds one row of the SplashRecord table as a mutable bean that SplashRecordDao fills and reads.
 * All fields except isShow are objects that may be null and are stored as SQL NULL. isShow is a
 * primitive saved as 1 or 0, and is false by default.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import java.util.Date;

/**
 * Entity of table "SplashRecord".
 */
public class SplashRecord {
    private Long id;
    /**
     * splashId, isShow, img3x4, link, insideLink, start and end are public and can be set
     * directly; the other three image fields are reachable only through their accessors. The DAO
     * always goes through the getters and setters.
     */
    public String splashId;
    public boolean isShow;
    public String img3x4;
    private String img8x16;
    private String img9x16;
    private String img10x16;
    public String link;
    public String insideLink;
    /**
     * start and end are saved by the DAO as milliseconds since the epoch and come back as new Date
     * objects, not the same instances.
     */
    public Date start;
    public Date end;

    public SplashRecord() {
    }

    public SplashRecord(Long id, String splashId, boolean isShow, String img3x4, String img8x16, String img9x16, String img10x16, String link, String insideLink, Date start, Date end) {
        this.id = id;
        this.splashId = splashId;
        this.isShow = isShow;
        this.img3x4 = img3x4;
        this.img8x16 = img8x16;
        this.img9x16 = img9x16;
        this.img10x16 = img10x16;
        this.link = link;
        this.insideLink = insideLink;
        this.start = start;
        this.end = end;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSplashId() {
        return splashId;
    }

    public void setSplashId(String splashId) {
        this.splashId = splashId;
    }

    /**
     * Named getIsShow rather than isIsShow, and SplashRecordDao calls it by this name.
     */
    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public String getImg3x4() {
        return img3x4;
    }

    public void setImg3x4(String img3x4) {
        this.img3x4 = img3x4;
    }

    public String getImg8x16() {
        return img8x16;
    }

    public void setImg8x16(String img8x16) {
        this.img8x16 = img8x16;
    }

    public String getImg9x16() {
        return img9x16;
    }

    public void setImg9x16(String img9x16) {
        this.img9x16 = img9x16;
    }

    public String getImg10x16() {
        return img10x16;
    }

    public void setImg10x16(String img10x16) {
        this.img10x16 = img10x16;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getInsideLink() {
        return insideLink;
    }

    public void setInsideLink(String insideLink) {
        this.insideLink = insideLink;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }
}
