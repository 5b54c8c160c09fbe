/*
 * Produces SeriesViewViewModel instances for Dagger from one TestApi provider. get() resolves the
 * API on each call and passes it to newInstance, which invokes the constructor.
 */
package com.briralor.app.presentation.series;

import com.briralor.app.data.api.endpoints.TestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesViewViewModel_Factory implements Factory<SeriesViewViewModel> {
  private final Provider<TestApi> testApiProvider;

  public SeriesViewViewModel_Factory(Provider<TestApi> testApiProvider) {
    this.testApiProvider = testApiProvider;
  }

  @Override
  public SeriesViewViewModel get() {
    // The TestApi is resolved per call, not held by the factory.
    return newInstance(testApiProvider.get());
  }

  public static SeriesViewViewModel_Factory create(Provider<TestApi> testApiProvider) {
    return new SeriesViewViewModel_Factory(testApiProvider);
  }

  public static SeriesViewViewModel newInstance(TestApi testApi) {
    return new SeriesViewViewModel(testApi);
  }
}
