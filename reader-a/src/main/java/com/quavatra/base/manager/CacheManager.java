package com.quavatra.base.manager;

/**
 * The name some screens use for the app's preference store: the same store, keys and methods as
 * {@link PrefsManager} (getInstance() is PrefsManager's).
 */
public class CacheManager extends PrefsManager {
    private CacheManager() {
    }
}
