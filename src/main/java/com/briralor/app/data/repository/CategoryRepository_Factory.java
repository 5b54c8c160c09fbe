/*
 * Creates CategoryRepository objects from a TestApi and a PreferencesManager. The constructor and
 * create only store the providers. get() resolves both, test API first, and passes them to
 * newInstance, which runs the constructor, so each get() yields a new repository.
 */
package com.briralor.app.data.repository;

import com.briralor.app.data.api.PreferencesManager;
import com.briralor.app.data.api.endpoints.TestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryRepository_Factory implements Factory<CategoryRepository> {
  private final Provider<TestApi> testApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public CategoryRepository_Factory(Provider<TestApi> testApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.testApiProvider = testApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public CategoryRepository get() {
    // Values from the providers go on as returned; this factory does no not-null check of its own.
    return newInstance(testApiProvider.get(), preferencesManagerProvider.get());
  }

  public static CategoryRepository_Factory create(Provider<TestApi> testApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new CategoryRepository_Factory(testApiProvider, preferencesManagerProvider);
  }

  /**
   * Static entry for code that already holds both dependencies; it skips the providers.
   */
  public static CategoryRepository newInstance(TestApi testApi,
      PreferencesManager preferencesManager) {
    return new CategoryRepository(testApi, preferencesManager);
  }
}
