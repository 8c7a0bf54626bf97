/*
 * A serializable promoted app with its apk link and package, its total length and the bytes
 * finished so far. Two file names are derived from it, one for the finished download and one for
 * the download in progress.
 */
package com.sollalix.zhuishushenqi.model.apppromote;

import java.io.Serializable;

/** A promoted app to download: its apk link, size and how much has arrived. */
public class DownLoadAppModel implements Serializable {
    private String _id;
    private String name;
    private Apk apk;
    private long length;
    private long finished;

    public Apk getApk() {
        return apk;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setFinished(long finished) {
        this.finished = finished;
    }
    /** The name the finished apk is saved under. */
    public String getFileName() {
        // The base name falls back from name, to the apk's package name, to _id. String.valueOf
        // turns a null _id into "null", so the result is never null. For example, with no name and
        // package "a.b", the result is "a.b.apk".
        String base = name != null ? name : (apk != null && apk.getPackageName() != null ? apk.getPackageName() : String.valueOf(_id));
        return base + ".apk";
    }

    /** The name the apk is written under while it is downloading. */
    public String getTempFileName() {
        // Appends ".tmp" to the final name, for example "Reader.apk.tmp", so the two names differ
        // only by that suffix.
        return getFileName() + ".tmp";
    }

    public static class Apk implements Serializable {
        private String url;
        private String packageName;

        public String getUrl() {
            return url;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
