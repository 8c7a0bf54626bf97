package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** A house advert of the reader menu and end pages: an app to download or an inside link. */
public class MenuAd implements Serializable {
    private String _id;
    private String name;
    private String intro;
    private String icon;
    private String insideLink;
    private String download_link;
    private long size;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getIcon() {
        return icon;
    }

    public String getInsideLink() {
        return insideLink;
    }

    public String getDownload_link() {
        return download_link;
    }

    /** Size of the app to download in bytes. */
    public long getSize() {
        return size;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MenuAd && _id != null && _id.equals(((MenuAd) o)._id);
    }

    @Override
    public int hashCode() {
        return _id == null ? 0 : _id.hashCode();
    }
}
