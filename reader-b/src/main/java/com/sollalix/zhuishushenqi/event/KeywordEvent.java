/*
 * Event built from a string that offers no accessors, so subscribers react to its type alone.
 */
package com.sollalix.zhuishushenqi.event;

public final class KeywordEvent {
     public KeywordEvent(String value){}
}
