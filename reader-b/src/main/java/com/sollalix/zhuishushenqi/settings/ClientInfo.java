/*
 * Holds five strings of a request report behind plain getters and setters, each null until set.
 * ErrorLogUploaderImpl copies deviceId, channel and version into the error log's book id, book
 * name and part id. Source and model can be set, but this class gives no getter for them.
 */
package com.sollalix.zhuishushenqi.settings;

/**
 * The parameter part of a request report (the report builders fill it): book id and title, whether
 * the request succeeded ("1"/"0"), and the chapter order and title.
 */
public class ClientInfo {
    private String deviceId;
    private String channel;
    private String source;
    private String version;
    private String model;

    /** The book id. */
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /** The book title. */
    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** The chapter order. */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
