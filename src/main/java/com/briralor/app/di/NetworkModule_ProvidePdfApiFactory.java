/*
 * Creates the PdfApi endpoint object by handing a Retrofit from its provider to the NetworkModule
 * singleton's providePdfApi. Each get() fetches a Retrofit and calls the module again, and this
 * class holds no result. checkNotNullFromProvides makes a null return throw rather than reach
 * consumers.
 */
package com.briralor.app.di;

import com.briralor.app.data.api.endpoints.PdfApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePdfApiFactory implements Factory<PdfApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePdfApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PdfApi get() {
    return providePdfApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvidePdfApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePdfApiFactory(retrofitProvider);
  }

  public static PdfApi providePdfApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePdfApi(retrofit));
  }
}
