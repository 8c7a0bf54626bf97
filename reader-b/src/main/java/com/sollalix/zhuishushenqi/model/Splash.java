package com.sollalix.zhuishushenqi.model;

public class Splash implements java.io.Serializable {
    private String _id;
    private String link;
    private String img9x16;
    private String img8x16;
    private String img10x16;
    private String insideLink;
    private java.util.Date start;
    private java.util.Date end;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImg9x16() {
        return img9x16;
    }

    public void setImg9x16(String img9x16) {
        this.img9x16 = img9x16;
    }

    public String getImg8x16() {
        return img8x16;
    }

    public void setImg8x16(String img8x16) {
        this.img8x16 = img8x16;
    }

    public String getImg10x16() {
        return img10x16;
    }

    public void setImg10x16(String img10x16) {
        this.img10x16 = img10x16;
    }

    public String getInsideLink() {
        return insideLink;
    }

    public void setInsideLink(String insideLink) {
        this.insideLink = insideLink;
    }

    public java.util.Date getStart() {
        return start;
    }

    public void setStart(java.util.Date start) {
        this.start = start;
    }

    public java.util.Date getEnd() {
        return end;
    }

    public void setEnd(java.util.Date end) {
        this.end = end;
    }

}
