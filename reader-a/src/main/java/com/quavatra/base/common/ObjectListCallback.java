/*
 * Callback that receives a result as a list of plain Objects.
 */
package com.quavatra.base.common;

import java.util.List;

public interface ObjectListCallback {
    public void onResult(List<Object> list);
}
