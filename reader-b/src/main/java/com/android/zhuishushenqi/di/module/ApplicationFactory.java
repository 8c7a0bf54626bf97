/*
 * Dagger factory for the Application. Each get() calls the stored AppModule's provideApplication,
 * returning the application context captured when that module was built. checkNotNull throws
 * NullPointerException if that value is null.
 */
package com.android.zhuishushenqi.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory {
    private final AppModule module;

    private ApplicationFactory(AppModule module) {
        this.module = module;
    }

    public static ApplicationFactory create(AppModule appModule) {
        return new ApplicationFactory(appModule);
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(this.module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
