/*
 * Immutable once built, since there are no setters. DownloadService acts only on what 9 with a
 * DownLoadAppModel in obj and the list position in arg1.
 */
package com.sollalix.zhuishushenqi.api.download.message;

/**
 * Event posted on the bus: a state code, the app model it concerns and its list position.
 */
public final class DownloadMessage {
    private int what;
    private Object obj;
    private int arg1;

    public DownloadMessage(int paramInt1, Object paramObject, int paramInt2) {
        this.what = paramInt1;
        this.obj = paramObject;
        this.arg1 = paramInt2;
    }

    public final int getWhat() {
        return this.what;
    }

    public final Object getObj() {
        return this.obj;
    }

    public final int getArg1() {
        return this.arg1;
    }

}
