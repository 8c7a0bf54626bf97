/*
 * An immutable event carrying an int code for how the sign-out happened.
 */
package com.sollalix.zhuishushenqi.mine.event;

/**
 * Posted when the account is signed out; type tells how the sign-out came about.
 */
public final class LogoutEvent {
    public final int type;

    public LogoutEvent(int type) {
        this.type = type;
    }
}
