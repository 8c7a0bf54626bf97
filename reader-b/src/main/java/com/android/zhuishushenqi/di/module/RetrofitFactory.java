/*
 * Dagger factory that assembles a Retrofit. get() fetches a Retrofit.Builder and an OkHttpClient
 * from its two providers and passes them to NetworkModule.provideReaderEndPageRetrofit. That
 * method builds a new Retrofit from them on every call.
 */
package com.android.zhuishushenqi.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory {
    private final Provider<Retrofit.Builder> retrofitBuilderProvider;
    private final Provider<OkHttpClient> clientProvider;
    private final NetworkModule module;

    /**
     * The providers are kept rather than their values, so each get() uses whatever they return at
     * that moment. create() takes the module, then the builder provider, then the client provider,
     * in that order.
     */
    private RetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> provider, Provider<OkHttpClient> provider2) {
        this.module = module;
        this.retrofitBuilderProvider = provider;
        this.clientProvider = provider2;
    }

    public static RetrofitFactory create(NetworkModule networkModule, Provider<Retrofit.Builder> provider, Provider<OkHttpClient> provider2) {
        return new RetrofitFactory(networkModule, provider, provider2);
    }

    @Override
    public final Object get() {
        // Builds the Retrofit bound to the configured API base URL. Both providers are resolved on each
        // call, before the module method runs.
        return Preconditions.checkNotNull(this.module.provideReaderEndPageRetrofit(this.retrofitBuilderProvider.get(), this.clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
