/*
 * Holds the advert content the server sends. Advert reads it through its delegating getters and
 * checks showAt against a position. getFullImg turns a relative image path into a full address on
 * ApiService's image host.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.io.Serializable;

/** What an advert shows and where it leads: its text, images, link and the positions it may show at. */
public class AdvertData implements Serializable {
    private String _id;
    private String title;
    private String desc;
    private String img;
    private String url;
    private String link;
    private String screenAdIcon;
    /**
     * May be null, and Advert.canShowAtPosition treats a null list as "show nowhere".
     */
    private String[] showAt;
    private boolean apk;
    private int priority;
    /**
     * Protected with no getters, so only subclasses read these two fields.
     */
    protected String jumpType;
    protected String smallAppUrl;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /** The image as a whole URL: absolute addresses stay, paths get the image host. */
    public String getFullImg() {
        if (img == null || img.startsWith("http://") || img.startsWith("https://")) {
            return img;
        }
        return ApiService.IMAGE_BASE_URL + img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLink() {
        return link;
    }

    public String getScreenAdIcon() {
        return screenAdIcon;
    }

    public String[] getShowAt() {
        return showAt;
    }

    public boolean isApk() {
        return apk;
    }

    public void setApk(boolean apk) {
        this.apk = apk;
    }

    public int getPriority() {
        return priority;
    }
}
