/*
 * Event built from a boolean that offers no accessors, so subscribers react to its type alone.
 */
package com.sollalix.zhuishushenqi.event;

public final class ToggleStateEvent {
	public ToggleStateEvent(boolean visible){}
}
