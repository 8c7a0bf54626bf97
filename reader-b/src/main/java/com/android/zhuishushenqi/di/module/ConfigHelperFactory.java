/*
 * Adapts AppModule's ConfigHelper provider to Dagger's Factory interface. Each get calls
 * provideConfigHelper on the stored module and rejects a null result with a NullPointerException.
 */
package com.android.zhuishushenqi.di.module;

import com.android.config.ConfigHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ConfigHelper.
 */
public final class ConfigHelperFactory implements Factory {
    /**
     * Set once through create and reused by every get call.
     */
    private final AppModule module;

    private ConfigHelperFactory(AppModule module) {
        this.module = module;
    }

    public static ConfigHelperFactory create(AppModule appModule) {
        return new ConfigHelperFactory(appModule);
    }

    @Override
    public final Object get() {
        // Needs the module instance because the provider uses its stored context.
        return Preconditions.checkNotNull(this.module.provideConfigHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
