/*
 * Builds TestsViewModel instances from a TestRepository provider and a CategoryRepository
 * provider. create stores the providers without resolving them. Each get call then resolves both
 * and hands the values to newInstance, which calls the constructor with the test repository first
 * and the category repository second.
 */
package com.briralor.app.presentation.test;

import com.briralor.app.data.repository.CategoryRepository;
import com.briralor.app.data.repository.TestRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestsViewModel_Factory implements Factory<TestsViewModel> {
  private final Provider<TestRepository> testRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public TestsViewModel_Factory(Provider<TestRepository> testRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.testRepositoryProvider = testRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public TestsViewModel get() {
    // Both providers are resolved again on every call. Whether two view models share repositories
    // therefore depends on how those providers are scoped, not on this factory.
    return newInstance(testRepositoryProvider.get(), categoryRepositoryProvider.get());
  }

  public static TestsViewModel_Factory create(Provider<TestRepository> testRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new TestsViewModel_Factory(testRepositoryProvider, categoryRepositoryProvider);
  }

  /**
   * Static, so tests or other callers with ready repositories can build the view model directly.
   */
  public static TestsViewModel newInstance(TestRepository testRepository,
      CategoryRepository categoryRepository) {
    return new TestsViewModel(testRepository, categoryRepository);
  }
}
