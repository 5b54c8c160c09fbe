/*
 * Constructs AnalyticsViewModel objects by resolving an AnalyticsApi and an AppCache from their
 * Providers on every get() call and passing both to newInstance. create() wraps the two Providers
 * in a factory, while newInstance accepts ready instances directly without going through any
 * Provider.
 */
package com.briralor.app.presentation.analytics;

import com.briralor.app.data.api.endpoints.AnalyticsApi;
import com.briralor.app.data.cache.AppCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsViewModel_Factory implements Factory<AnalyticsViewModel> {
  private final Provider<AnalyticsApi> analyticsApiProvider;

  private final Provider<AppCache> cacheProvider;

  public AnalyticsViewModel_Factory(Provider<AnalyticsApi> analyticsApiProvider,
      Provider<AppCache> cacheProvider) {
    this.analyticsApiProvider = analyticsApiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public AnalyticsViewModel get() {
    // Arguments are fetched in constructor order, the API first and then the cache, so a Provider
    // that fails stops construction before the second is asked.
    return newInstance(analyticsApiProvider.get(), cacheProvider.get());
  }

  public static AnalyticsViewModel_Factory create(Provider<AnalyticsApi> analyticsApiProvider,
      Provider<AppCache> cacheProvider) {
    return new AnalyticsViewModel_Factory(analyticsApiProvider, cacheProvider);
  }

  public static AnalyticsViewModel newInstance(AnalyticsApi analyticsApi, AppCache cache) {
    return new AnalyticsViewModel(analyticsApi, cache);
  }
}
