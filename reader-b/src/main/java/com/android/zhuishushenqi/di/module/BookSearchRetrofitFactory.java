/*
 * Dagger factory whose get() pulls a Retrofit.Builder and an OkHttpClient from their providers. It
 * passes both to NetworkModule.provideBookSearchRetrofit, which builds the Retrofit instance that
 * is returned.
 */
package com.android.zhuishushenqi.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class BookSearchRetrofitFactory
  implements Factory
{
  private final NetworkModule module;
  private final Provider<Retrofit.Builder> retrofitBuilder;
  private final Provider<OkHttpClient> okHttpClient;

  private BookSearchRetrofitFactory(NetworkModule paramNetworkModule, Provider<Retrofit.Builder> paramProvider1, Provider<OkHttpClient> paramProvider2)
  {
    this.module = paramNetworkModule;
    this.retrofitBuilder = paramProvider1;
    this.okHttpClient = paramProvider2;
  }

  public static BookSearchRetrofitFactory create(NetworkModule paramNetworkModule, Provider<Retrofit.Builder> paramProvider1, Provider<OkHttpClient> paramProvider2)
  {
    return new BookSearchRetrofitFactory(paramNetworkModule, paramProvider1, paramProvider2);
  }

  @Override
  public final Object get()
  {
    // Both providers are resolved on every call, builder first and then client, before the module
    // method runs. A null from the module makes checkNotNull throw with the message given.
    return Preconditions.checkNotNull(this.module.provideBookSearchRetrofit(this.retrofitBuilder.get(), this.okHttpClient.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
