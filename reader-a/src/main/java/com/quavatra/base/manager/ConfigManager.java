package com.quavatra.base.manager;

/**
 * The name the welcome screens use for the app's preference store: the same store and keys as
 * {@link PrefsManager}.
 */
public class ConfigManager extends PrefsManager {
    private static ConfigManager instance;

    private ConfigManager(PrefsManager base) {
        super(base);
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager(PrefsManager.getInstance());
        }
        return instance;
    }
}
