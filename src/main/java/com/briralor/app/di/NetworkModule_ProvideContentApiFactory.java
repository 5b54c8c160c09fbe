/*
 * Obtains the ContentApi by passing a Retrofit instance to the NetworkModule singleton's
 * provideContentApi. get() pulls a Retrofit from its provider and calls the module on every call,
 * and this class adds no caching of its own. If the module returns null, an exception is thrown
 * instead of injecting it.
 */
package com.briralor.app.di;

import com.briralor.app.data.api.endpoints.ContentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideContentApiFactory implements Factory<ContentApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideContentApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContentApi get() {
    return provideContentApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideContentApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideContentApiFactory(retrofitProvider);
  }

  public static ContentApi provideContentApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideContentApi(retrofit));
  }
}
