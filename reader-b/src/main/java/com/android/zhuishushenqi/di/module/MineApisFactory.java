/*
 * Dagger factory for the MineApis service. Each get() call takes the current Retrofit from its
 * provider and has Retrofit generate an implementation of that interface.
 */
package com.android.zhuishushenqi.di.module;

import com.android.zhuishushenqi.model.http.api.MineApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MineApisFactory
  implements Factory
{
  private final NetworkModule module;
  private final Provider<Retrofit> retrofit;

  private MineApisFactory(NetworkModule paramNetworkModule, Provider<Retrofit> paramProvider)
  {
    this.module = paramNetworkModule;
    this.retrofit = paramProvider;
  }

  public static MineApisFactory create(NetworkModule paramNetworkModule, Provider<Retrofit> paramProvider)
  {
    return new MineApisFactory(paramNetworkModule, paramProvider);
  }

  @Override
  public final Object get()
  {
    // create runs on every get(), so two calls return separate proxy objects; a null result makes
    // checkNotNull throw with the given message.
    return Preconditions.checkNotNull(this.retrofit.get().create(MineApis.class), "Cannot return null from a non-@Nullable @Provides method");
  }
}
