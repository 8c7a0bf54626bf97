/*
 * Dagger factory for Retrofit.Builder. get() ignores the stored NetworkModule and returns a
 * brand-new empty builder on each call, so builders from separate calls share no configuration.
 */
package com.android.zhuishushenqi.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitBuilderFactory implements Factory {
    private final NetworkModule module;

    private RetrofitBuilderFactory(NetworkModule module) {
        this.module = module;
    }

    public static RetrofitBuilderFactory create(NetworkModule networkModule) {
        return new RetrofitBuilderFactory(networkModule);
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(new Retrofit.Builder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
