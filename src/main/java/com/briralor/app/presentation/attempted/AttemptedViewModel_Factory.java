/*
 * Constructs AttemptedViewModel objects from a ContentApi and a TestApi. get() pulls one of each
 * from the stored Providers on every call and passes them to newInstance, and create() is the
 * static way to wrap the Providers. newInstance can also be called directly with existing
 * instances.
 */
package com.briralor.app.presentation.attempted;

import com.briralor.app.data.api.endpoints.ContentApi;
import com.briralor.app.data.api.endpoints.TestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttemptedViewModel_Factory implements Factory<AttemptedViewModel> {
  private final Provider<ContentApi> contentApiProvider;

  private final Provider<TestApi> testApiProvider;

  public AttemptedViewModel_Factory(Provider<ContentApi> contentApiProvider,
      Provider<TestApi> testApiProvider) {
    this.contentApiProvider = contentApiProvider;
    this.testApiProvider = testApiProvider;
  }

  @Override
  public AttemptedViewModel get() {
    // ContentApi is resolved before TestApi, matching the AttemptedViewModel constructor's
    // parameter order.
    return newInstance(contentApiProvider.get(), testApiProvider.get());
  }

  public static AttemptedViewModel_Factory create(Provider<ContentApi> contentApiProvider,
      Provider<TestApi> testApiProvider) {
    return new AttemptedViewModel_Factory(contentApiProvider, testApiProvider);
  }

  public static AttemptedViewModel newInstance(ContentApi contentApi, TestApi testApi) {
    return new AttemptedViewModel(contentApi, testApi);
  }
}
