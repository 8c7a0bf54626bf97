/*
 * Single-method callback that hands back one result as a plain Object.
 */
package com.quavatra.base.common;

public interface ObjectCallback{
    public void onResult(Object list);
}
