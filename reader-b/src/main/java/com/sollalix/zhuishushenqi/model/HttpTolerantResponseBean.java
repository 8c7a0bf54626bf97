package com.sollalix.zhuishushenqi.model;

/** The tolerant-mode switch of the mirror host: status 1 means requests should go to the mirror. */
public class HttpTolerantResponseBean implements java.io.Serializable {
    private int status;

    public int getStatus() {
        return status;
    }

}
