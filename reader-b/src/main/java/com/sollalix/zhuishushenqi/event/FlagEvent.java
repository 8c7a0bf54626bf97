/*
 * Event built from a boolean that offers no accessors, so subscribers react to its type alone.
 */
package com.sollalix.zhuishushenqi.event;

public final class FlagEvent {
    public FlagEvent(boolean flag){}
}
