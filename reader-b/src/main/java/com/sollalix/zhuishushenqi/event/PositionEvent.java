/*
 * Event carrying one position; the no-argument constructor leaves it at 0.
 */
package com.sollalix.zhuishushenqi.event;

public final class PositionEvent {

    private int position;

    public PositionEvent() {
    }

    public PositionEvent(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return position;
    }
}
