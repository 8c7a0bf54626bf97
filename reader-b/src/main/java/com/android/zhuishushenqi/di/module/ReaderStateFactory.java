/*
 * Exposes AppModule's static provideReaderState as a Dagger Factory that yields a NewUserUtil. get
 * checks the result and throws a NullPointerException with a fixed message if it is null.
 */
package com.android.zhuishushenqi.di.module;

import com.android.zhuishushenqi.base.NewUserUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for NewUserUtil.
 */
public final class ReaderStateFactory implements Factory {
    private final AppModule module;

    private ReaderStateFactory(AppModule module) {
        this.module = module;
    }

    /**
     * Static entry point, since the constructor is private.
     */
    public static ReaderStateFactory create(AppModule appModule) {
        return new ReaderStateFactory(appModule);
    }

    @Override
    public final Object get() {
        // Calls the static provider; the module field is not read.
        return Preconditions.checkNotNull(AppModule.provideReaderState(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
