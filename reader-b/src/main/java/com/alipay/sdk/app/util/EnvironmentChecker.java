package com.alipay.sdk.app.util;

/**
 * The app's own object store call (the decompiler placed it under this outside name): the same
 * store as com.alipay.sdk.app.a.a.
 */
public final class EnvironmentChecker {
    private EnvironmentChecker() {
    }

    /** Saves the object into dir/name. */
    public static void saveToFile(Object object, String dir, String name) {
        com.alipay.sdk.app.a.a.a(object, dir, name);
    }
}
