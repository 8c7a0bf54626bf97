/*
 * Callback that reports progress as a single int value.
 */
package com.quavatra.base.common;

public interface ProgressCallback{
    public void onProgress(int v);
}
