/*
 * Dagger factory for CompositeDisposable. get() calls the static
 * AppModule.provideCompositeDisposable without consulting the stored module, so every get() call
 * builds a new, empty container. checkNotNull would reject a null result.
 */
package com.android.zhuishushenqi.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class CompositeDisposableFactory implements Factory {
    private final AppModule module;

    private CompositeDisposableFactory(AppModule module) {
        this.module = module;
    }

    public static CompositeDisposableFactory create(AppModule module) {
        return new CompositeDisposableFactory(module);
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(AppModule.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
