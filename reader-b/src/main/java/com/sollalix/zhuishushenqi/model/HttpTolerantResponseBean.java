/*
 * Holds a single int status. When nothing sets it, it stays 0, which is not the mirror value.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** The tolerant-mode switch of the mirror host: status 1 means requests should go to the mirror. */
public class HttpTolerantResponseBean implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }

}
