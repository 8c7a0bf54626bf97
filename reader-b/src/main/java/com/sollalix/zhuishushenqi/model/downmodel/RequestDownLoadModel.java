/*
 * An immutable download request whose folder, file name and URL are fixed at construction and read
 * back through getters.
 */
package com.sollalix.zhuishushenqi.model.downmodel;

/** A file to download: the folder and name to save it under, and its URL. */
public class RequestDownLoadModel {
    private final String dirPath;
    private final String fileName;
    private final String url;

    /**
     * No value is checked or joined here, so building the full path is left to the caller.
     */
    public RequestDownLoadModel(String dirPath, String fileName, String url) {
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.url = url;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }
}
