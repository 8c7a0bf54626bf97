/*
 * Dagger factory for DBHelper. get() calls the static AppModule.provideDbHelper, so each call
 * constructs a new DBHelper. checkNotNull turns a null result into a NullPointerException.
 */
package com.android.zhuishushenqi.di.module;

import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbHelperFactory implements Factory {
    private final AppModule module;

    private DbHelperFactory(AppModule module) {
        this.module = module;
    }

    public static DbHelperFactory create(AppModule appModule) {
        return new DbHelperFactory(appModule);
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(AppModule.provideDbHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
