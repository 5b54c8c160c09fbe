/*
 * Builds TestSeriesViewModel instances for Dagger from three stored providers: a TestApi, a
 * DashboardRepository and a CategoryRepository. get() resolves all three and passes them to
 * newInstance, which calls the constructor. Nothing is resolved when the factory is created.
 */
package com.briralor.app.presentation.series;

import com.briralor.app.data.api.endpoints.TestApi;
import com.briralor.app.data.repository.CategoryRepository;
import com.briralor.app.data.repository.DashboardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestSeriesViewModel_Factory implements Factory<TestSeriesViewModel> {
  private final Provider<TestApi> testApiProvider;

  private final Provider<DashboardRepository> dashboardRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public TestSeriesViewModel_Factory(Provider<TestApi> testApiProvider,
      Provider<DashboardRepository> dashboardRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.testApiProvider = testApiProvider;
    this.dashboardRepositoryProvider = dashboardRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public TestSeriesViewModel get() {
    // Providers are queried in constructor parameter order: test API, dashboard repository, then
    // category repository. Each call to get() queries them again.
    return newInstance(testApiProvider.get(), dashboardRepositoryProvider.get(), categoryRepositoryProvider.get());
  }

  public static TestSeriesViewModel_Factory create(Provider<TestApi> testApiProvider,
      Provider<DashboardRepository> dashboardRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    // Only wraps the three providers. Their order here must line up with the constructor
    // parameters, since all are passed positionally.
    return new TestSeriesViewModel_Factory(testApiProvider, dashboardRepositoryProvider, categoryRepositoryProvider);
  }

  public static TestSeriesViewModel newInstance(TestApi testApi,
      DashboardRepository dashboardRepository, CategoryRepository categoryRepository) {
    // Takes already-resolved dependencies, bypassing the providers entirely.
    return new TestSeriesViewModel(testApi, dashboardRepository, categoryRepository);
  }
}
