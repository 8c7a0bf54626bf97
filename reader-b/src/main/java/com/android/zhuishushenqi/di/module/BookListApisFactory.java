/*
 * Turns an injected Retrofit into a BookListApis proxy: get asks the provider for a Retrofit and
 * calls create on it. The base URL, client and converters are whatever that Retrofit was built
 * with. The proxy is not cached, so each get makes a new one.
 */
package com.android.zhuishushenqi.di.module;

import com.android.zhuishushenqi.model.http.api.BookListApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory for BookListApis.
 */
public final class BookListApisFactory implements Factory {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    private BookListApisFactory(NetworkModule module, Provider<Retrofit> provider) {
        this.module = module;
        this.retrofitProvider = provider;
    }

    public static BookListApisFactory create(NetworkModule networkModule, Provider<Retrofit> provider) {
        return new BookListApisFactory(networkModule, provider);
    }

    /**
     * If create returns null, this throws a NullPointerException with the message below.
     */
    @Override
    public final Object get() {
        // The API host comes from whichever Retrofit the provider supplies.
        return Preconditions.checkNotNull(this.retrofitProvider.get().create(BookListApis.class), "Cannot return null from a non-@Nullable @Provides method");
    }
}
