/*
 * Supplies the "apiNew" Retrofit. It takes a builder and a client from its two providers and
 * passes them to NetworkModule.provideApiNewRetrofit, which sets ApiConfig's base URL, the client,
 * an RxJava2 call adapter and the Gson converter, then builds. This class caches nothing, so every
 * get returns a newly built Retrofit.
 */
package com.android.zhuishushenqi.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Factory for the Retrofit bound to the inline base URL.
 */
public final class ApiNewRetrofitFactory implements Factory {
    private final NetworkModule module;
    /**
     * Source of the builder, which the module method configures in place before building.
     */
    private final Provider<Retrofit.Builder> retrofitBuilderProvider;
    private final Provider<OkHttpClient> clientProvider;

    private ApiNewRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> provider, Provider<OkHttpClient> provider2) {
        this.module = module;
        this.retrofitBuilderProvider = provider;
        this.clientProvider = provider2;
    }

    public static ApiNewRetrofitFactory create(NetworkModule networkModule, Provider<Retrofit.Builder> provider, Provider<OkHttpClient> provider2) {
        return new ApiNewRetrofitFactory(networkModule, provider, provider2);
    }

    /**
     * If the module method returns null, this throws a NullPointerException carrying the message
     * below.
     */
    @Override
    public final Object get() {
        // Both providers are resolved on each get, before the module builds the Retrofit.
        return Preconditions.checkNotNull(this.module.provideApiNewRetrofit(this.retrofitBuilderProvider.get(), this.clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
