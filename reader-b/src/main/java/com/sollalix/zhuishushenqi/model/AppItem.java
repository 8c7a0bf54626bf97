package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** A recommended app to download. */
public class AppItem implements Serializable {
    private String name;
    private String packageName;
    private String download_link;
    private String icon;
    /** Where the system download manager stored the app's package once downloaded (not from the server). */
    private transient String localFileUri;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownload_link() {
        return download_link;
    }

    public void setDownload_link(String download_link) {
        this.download_link = download_link;
    }

    public String getLocalFileUri() {
        return localFileUri;
    }

    public void setLocalFileUri(String localFileUri) {
        this.localFileUri = localFileUri;
    }
}
