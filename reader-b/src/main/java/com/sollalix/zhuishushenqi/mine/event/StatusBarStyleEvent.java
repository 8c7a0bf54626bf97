/*
 * An immutable event that asks for light or dark status bar icons as the mine page scrolls.
 */
package com.sollalix.zhuishushenqi.mine.event;

/**
 * Asks for light (dark icons) or dark status bar icons while the mine page scrolls.
 */
public final class StatusBarStyleEvent {
    public final boolean lightStatusBar;

    public StatusBarStyleEvent(boolean lightStatusBar) {
        this.lightStatusBar = lightStatusBar;
    }
}
