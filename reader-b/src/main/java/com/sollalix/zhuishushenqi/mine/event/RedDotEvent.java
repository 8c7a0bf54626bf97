/*
 * An immutable event carrying the unread count for the mine page's red dot.
 */
package com.sollalix.zhuishushenqi.mine.event;

/**
 * Carries the number of unread messages shown on the mine page's red dot.
 */
public final class RedDotEvent {
    public final int count;

    public RedDotEvent(int count) {
        this.count = count;
    }
}
