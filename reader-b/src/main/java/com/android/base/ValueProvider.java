/*
 * Single-method string supplier; each implementation decides how the value is produced.
 */
package com.android.base;

/**
 * Supplies one string value on demand.
 */
public interface ValueProvider {
    String getValue();
}
