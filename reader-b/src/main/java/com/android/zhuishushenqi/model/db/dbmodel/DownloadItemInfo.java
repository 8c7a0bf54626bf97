/*
 * Holds one row of the DownloadItemInfo table: a nullable id, a tocId string, an int index, an
 * image URL and a status string. DownloadItemInfoDao builds instances with the five-argument
 * constructor when it reads rows. It uses the getters to bind values and setId to write back the
 * generated key.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "DownloadItemInfo".
 */
public class DownloadItemInfo {
    /**
     * Null until the row is inserted. The DAO then sets it to the new row id.
     */
    private Long id;
    private String tocId;
    /**
     * Primitive, so it defaults to 0 when the no-argument constructor is used; its column is
     * declared NOT NULL.
     */
    private int index;
    private String imageUrl;
    private String status;

    public DownloadItemInfo() {
    }

    public DownloadItemInfo(Long id, String tocId, int index, String imageUrl, String status) {
        this.id = id;
        this.tocId = tocId;
        this.index = index;
        this.imageUrl = imageUrl;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTocId() {
        return tocId;
    }

    public void setTocId(String tocId) {
        this.tocId = tocId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
