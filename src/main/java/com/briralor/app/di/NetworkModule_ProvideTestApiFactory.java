package com.briralor.app.di;

import com.briralor.app.data.api.endpoints.TestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each get() asks the module for a TestApi built on the current Retrofit value.
 */
public final class NetworkModule_ProvideTestApiFactory implements Factory<TestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideTestApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TestApi get() {
    return provideTestApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideTestApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideTestApiFactory(retrofitProvider);
  }

  public static TestApi provideTestApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTestApi(retrofit));
  }
}
