/*
 * An immutable event that tells listeners whether the mine page is on screen.
 */
package com.sollalix.zhuishushenqi.mine.event;

/**
 * Posted when the mine page becomes visible (true) or hidden (false).
 */
public final class MineVisibilityEvent {
    public final boolean visible;

    public MineVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
