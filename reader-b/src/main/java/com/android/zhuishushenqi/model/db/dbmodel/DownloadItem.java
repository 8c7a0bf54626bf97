/*
 * Plain bean for a row of "DownloadItem", holding a nullable id, a package name and a url;
 * DownloadItemDao stores both strings as nullable TEXT columns.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "DownloadItem".
 */
public class DownloadItem {
    private Long id;
    private String packageName;
    private String url;

    public DownloadItem() {
    }

    /** The record of an app downloaded from an advert, by its package name. */
    public DownloadItem(String packageName) {
        // Leaves id and url null, so inserting this object gets a fresh row id and stores NULL in
        // the url column.
        this.packageName = packageName;
    }

    public DownloadItem(Long id, String packageName, String url) {
        this.id = id;
        this.packageName = packageName;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
