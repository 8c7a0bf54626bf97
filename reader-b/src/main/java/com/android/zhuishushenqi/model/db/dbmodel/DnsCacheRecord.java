/*
 * Holds one cached host-to-ip mapping as a plain bean with a nullable row id, and reports whether
 * it is past its expiry time. DnsCacheRecordDao copies it to and from the table column by column.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "DnsCacheRecord".
 */
public class DnsCacheRecord {
    /**
     * Null until the record is inserted; the DAO then fills it with the new row id.
     */
    private Long id;
    private String host;
    private String ip;
    private long expiredTime;

    public DnsCacheRecord() {
    }

    public DnsCacheRecord(Long id, String host, String ip, long expiredTime) {
        this.id = id;
        this.host = host;
        this.ip = ip;
        this.expiredTime = expiredTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    /** expiredTime is the wall-clock time in milliseconds after which the cached ip is stale. */
    public boolean isExpired() {
        // The comparison is strictly greater, so at exactly expiredTime the record still counts as
        // fresh. An expiredTime of 0 makes the record expired at once.
        return System.currentTimeMillis() > expiredTime;
    }
}
