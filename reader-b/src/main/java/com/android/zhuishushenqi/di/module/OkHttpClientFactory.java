/*
 * Dagger factory that fetches an OkHttpClient.Builder from its provider on each get() and hands it
 * to NetworkModule.provideOkHttpClient, which builds the client.
 */
package com.android.zhuishushenqi.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory
  implements Factory
{
  private final NetworkModule module;
  private final Provider<OkHttpClient.Builder> clientBuilder;

  private OkHttpClientFactory(NetworkModule paramNetworkModule, Provider<OkHttpClient.Builder> paramProvider)
  {
    this.module = paramNetworkModule;
    this.clientBuilder = paramProvider;
  }

  public static OkHttpClientFactory create(NetworkModule paramNetworkModule, Provider<OkHttpClient.Builder> paramProvider)
  {
    return new OkHttpClientFactory(paramNetworkModule, paramProvider);
  }

  @Override
  public final Object get()
  {
    // The module's result is returned unchanged unless it is null, in which case checkNotNull
    // throws with the message given.
    return Preconditions.checkNotNull(this.module.provideOkHttpClient(this.clientBuilder.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
