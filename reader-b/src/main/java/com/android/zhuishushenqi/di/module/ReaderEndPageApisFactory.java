/*
 * Produces a ReaderEndPageApis proxy from a Retrofit supplied by the injected provider. The host,
 * client, call adapter and converter all come from that Retrofit, not from this class. get does no
 * caching, so whether a single proxy is shared depends on how the binding is scoped.
 */
package com.android.zhuishushenqi.di.module;

import com.android.zhuishushenqi.model.http.api.ReaderEndPageApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory for ReaderEndPageApis.
 */
public final class ReaderEndPageApisFactory implements Factory {
    private final NetworkModule module;
    /**
     * Resolved on each get, not at construction.
     */
    private final Provider<Retrofit> retrofitProvider;

    private ReaderEndPageApisFactory(NetworkModule module, Provider<Retrofit> provider) {
        this.module = module;
        this.retrofitProvider = provider;
    }

    public static ReaderEndPageApisFactory create(NetworkModule networkModule, Provider<Retrofit> provider) {
        return new ReaderEndPageApisFactory(networkModule, provider);
    }

    @Override
    public final Object get() {
        // Each get creates a fresh proxy from whatever Retrofit the provider returns.
        return Preconditions.checkNotNull(this.retrofitProvider.get().create(ReaderEndPageApis.class), "Cannot return null from a non-@Nullable @Provides method");
    }
}
