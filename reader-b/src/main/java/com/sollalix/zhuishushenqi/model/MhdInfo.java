package com.sollalix.zhuishushenqi.model;

/** A cartoon as the cartoon list shows it. */
public class MhdInfo {
    private String bigbookid;
    private String name;
    private String description;
    private String coverurl;
    private String clickrate;

    public String getBigbookid() {
        return bigbookid;
    }

    public void setBigbookid(String bigbookid) {
        this.bigbookid = bigbookid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getClickrate() {
        return clickrate;
    }

    public void setClickrate(String clickrate) {
        this.clickrate = clickrate;
    }
}
