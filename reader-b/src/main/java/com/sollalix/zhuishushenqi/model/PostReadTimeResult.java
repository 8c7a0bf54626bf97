/*
 * Holds a result with an ok flag and an integer time value, each with a plain getter and setter.
 */
package com.sollalix.zhuishushenqi.model;

public class PostReadTimeResult {

    private boolean ok;
    private int time;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
