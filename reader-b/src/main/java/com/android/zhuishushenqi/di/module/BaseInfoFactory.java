/*
 * Produces NightThemeHelper objects. The static create(AppModule) returns a helper rather than a
 * factory and ignores its argument. Both create and get() call the static
 * AppModule.provideBaseInfo, so each call yields a new helper.
 */
package com.android.zhuishushenqi.di.module;

import com.android.zhuishushenqi.base.NightThemeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseInfoFactory implements Factory {
    public static NightThemeHelper create(AppModule appModule) {
        return Preconditions.checkNotNull(AppModule.provideBaseInfo(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(AppModule.provideBaseInfo(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
