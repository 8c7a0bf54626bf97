/*
 * Dagger factory for ConfigManager. get() calls provideConfigManager on the stored AppModule,
 * which passes the module's BaseApplication to ConfigManager.getInstance. A null result makes
 * checkNotNull throw NullPointerException.
 */
package com.android.zhuishushenqi.di.module;

import com.android.config.ConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigManagerFactory implements Factory {
    private final AppModule module;

    private ConfigManagerFactory(AppModule module) {
        this.module = module;
    }

    public static ConfigManagerFactory create(AppModule appModule) {
        return new ConfigManagerFactory(appModule);
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(this.module.provideConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
