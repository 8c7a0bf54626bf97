/*
 * Dagger factory for OkHttpClient.Builder. get() calls the static
 * NetworkModule.provideOkHttpBuilder, so each call yields a new builder already carrying the TLS
 * socket factory and hostname verifier. A null result makes checkNotNull throw.
 */
package com.android.zhuishushenqi.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpBuilderFactory implements Factory {
    private final NetworkModule module;

    private OkHttpBuilderFactory(NetworkModule module) {
        this.module = module;
    }

    public static OkHttpBuilderFactory create(NetworkModule networkModule) {
        return new OkHttpBuilderFactory(networkModule);
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(NetworkModule.provideOkHttpBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
