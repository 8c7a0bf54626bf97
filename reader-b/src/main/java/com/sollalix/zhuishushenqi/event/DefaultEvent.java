/*
 * Event with no accessors; either constructor yields the same empty object.
 */
package com.sollalix.zhuishushenqi.event;

public final class DefaultEvent {
	
	public DefaultEvent(){}
	public DefaultEvent(String value){}
}
