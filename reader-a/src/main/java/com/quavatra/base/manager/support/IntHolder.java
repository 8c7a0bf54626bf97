/*
 * A single public mutable int, shared by reference between its holders.
 */
package com.quavatra.base.manager.support;

public class IntHolder {
    public int value;
}
