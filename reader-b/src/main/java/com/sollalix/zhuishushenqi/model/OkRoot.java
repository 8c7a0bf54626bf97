/*
 * Holds only the server's ok flag, which stays false unless the answer sets it.
 */
package com.sollalix.zhuishushenqi.model;

/** The plain "ok" answer of the server. */
public class OkRoot {
    private boolean ok;
}
