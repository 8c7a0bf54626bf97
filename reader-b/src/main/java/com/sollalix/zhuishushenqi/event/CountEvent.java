/*
 * Event built from an int that offers no accessors, so subscribers react to its type alone.
 */
package com.sollalix.zhuishushenqi.event;

public final class CountEvent {

	public CountEvent(int value){}
}
