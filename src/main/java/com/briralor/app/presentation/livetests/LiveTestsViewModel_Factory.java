/*
 * Builds LiveTestsViewModel instances for Dagger from one TestApi provider. get() resolves the API
 * and hands it to newInstance, which calls the constructor directly.
 */
package com.briralor.app.presentation.livetests;

import com.briralor.app.data.api.endpoints.TestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveTestsViewModel_Factory implements Factory<LiveTestsViewModel> {
  private final Provider<TestApi> testApiProvider;

  public LiveTestsViewModel_Factory(Provider<TestApi> testApiProvider) {
    this.testApiProvider = testApiProvider;
  }

  @Override
  public LiveTestsViewModel get() {
    // The API is pulled from the provider on every call rather than when the factory is built, so
    // each new view model receives the provider's current result.
    return newInstance(testApiProvider.get());
  }

  public static LiveTestsViewModel_Factory create(Provider<TestApi> testApiProvider) {
    return new LiveTestsViewModel_Factory(testApiProvider);
  }

  public static LiveTestsViewModel newInstance(TestApi testApi) {
    return new LiveTestsViewModel(testApi);
  }
}
