/*
 * Wraps AppModule's static provideReaderSettings so Dagger can obtain a ToolBarHelper through the
 * Factory interface. If the provider returns null, get throws a NullPointerException with its
 * fixed message.
 */
package com.android.zhuishushenqi.di.module;

import com.android.zhuishushenqi.base.ToolBarHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ToolBarHelper.
 */
public final class ReaderSettingsFactory implements Factory {
    private final AppModule module;

    private ReaderSettingsFactory(AppModule module) {
        this.module = module;
    }

    /**
     * Static entry point, since the constructor is private.
     */
    public static ReaderSettingsFactory create(AppModule appModule) {
        return new ReaderSettingsFactory(appModule);
    }

    @Override
    public final Object get() {
        // Uses the static provider, producing a new instance per get.
        return Preconditions.checkNotNull(AppModule.provideReaderSettings(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
