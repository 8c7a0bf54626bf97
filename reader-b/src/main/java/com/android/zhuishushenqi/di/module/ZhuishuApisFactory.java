/*
 * Dagger factory for the ZhuishuApis service interface. get() pulls a Retrofit from its provider
 * and lets Retrofit generate an implementation backed by that instance's client, base URL and
 * converters.
 */
package com.android.zhuishushenqi.di.module;

import com.android.zhuishushenqi.model.http.api.ZhuishuApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ZhuishuApisFactory implements Factory {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    private ZhuishuApisFactory(NetworkModule module, Provider<Retrofit> provider) {
        this.module = module;
        this.retrofitProvider = provider;
    }

    public static ZhuishuApisFactory create(NetworkModule networkModule, Provider<Retrofit> provider) {
        return new ZhuishuApisFactory(networkModule, provider);
    }

    @Override
    public final Object get() {
        // Retrofit.create runs on every get(), so each call returns a new proxy. Which Retrofit
        // backs it is set only by the provider passed to create().
        return Preconditions.checkNotNull(this.retrofitProvider.get().create(ZhuishuApis.class), "Cannot return null from a non-@Nullable @Provides method");
    }
}
