/*
 * Supplies DashboardRepository instances built from an AnalyticsApi and a TestApi. get() asks the
 * analytics provider first, then the test provider, and passes both values to newInstance. No
 * instance is stored, so each call constructs a fresh repository.
 */
package com.briralor.app.data.repository;

import com.briralor.app.data.api.endpoints.AnalyticsApi;
import com.briralor.app.data.api.endpoints.TestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardRepository_Factory implements Factory<DashboardRepository> {
  private final Provider<AnalyticsApi> analyticsApiProvider;

  private final Provider<TestApi> testApiProvider;

  public DashboardRepository_Factory(Provider<AnalyticsApi> analyticsApiProvider,
      Provider<TestApi> testApiProvider) {
    this.analyticsApiProvider = analyticsApiProvider;
    this.testApiProvider = testApiProvider;
  }

  @Override
  public DashboardRepository get() {
    return newInstance(analyticsApiProvider.get(), testApiProvider.get());
  }

  public static DashboardRepository_Factory create(Provider<AnalyticsApi> analyticsApiProvider,
      Provider<TestApi> testApiProvider) {
    return new DashboardRepository_Factory(analyticsApiProvider, testApiProvider);
  }

  /**
   * Can be called directly when both APIs are already at hand; the argument order mirrors the
   * constructor's.
   */
  public static DashboardRepository newInstance(AnalyticsApi analyticsApi, TestApi testApi) {
    return new DashboardRepository(analyticsApi, testApi);
  }
}
