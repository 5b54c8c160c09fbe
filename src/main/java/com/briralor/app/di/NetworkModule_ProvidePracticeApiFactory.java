/*
 * Returns the PracticeApi that the NetworkModule singleton's providePracticeApi builds from a
 * Retrofit. On each get() the Retrofit provider is asked once and the module is called again, with
 * no result kept here. A null from the module raises an exception through checkNotNullFromProvides
 * instead of being handed out.
 */
package com.briralor.app.di;

import com.briralor.app.data.api.endpoints.PracticeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePracticeApiFactory implements Factory<PracticeApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePracticeApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PracticeApi get() {
    return providePracticeApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvidePracticeApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePracticeApiFactory(retrofitProvider);
  }

  public static PracticeApi providePracticeApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePracticeApi(retrofit));
  }
}
