/*
 * Event with no accessors; both constructors yield the same empty object.
 */
package com.sollalix.zhuishushenqi.event;

public final class IndexEvent {
	public IndexEvent(){}
	public IndexEvent(int value){}
}
