/*
 * Supplies DashboardViewModel objects to dependency injection from four providers: a
 * DashboardRepository, an AuthRepository, a CategoryRepository and a ConnectivityObserver. get
 * reads one value from each and passes them to newInstance, which calls the constructor, so each
 * get builds a new view model. create builds the factory from the same four providers, in the same
 * order.
 */
package com.briralor.app.presentation.dashboard;

import com.briralor.app.data.repository.AuthRepository;
import com.briralor.app.data.repository.CategoryRepository;
import com.briralor.app.data.repository.DashboardRepository;
import com.briralor.app.util.ConnectivityObserver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<DashboardRepository> dashboardRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<ConnectivityObserver> connectivityObserverProvider;

  public DashboardViewModel_Factory(Provider<DashboardRepository> dashboardRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<ConnectivityObserver> connectivityObserverProvider) {
    this.dashboardRepositoryProvider = dashboardRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.connectivityObserverProvider = connectivityObserverProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Adding a dependency means changing the fields, this factory's constructor, create,
    // newInstance and this call together. Each of these lists must keep the order that newInstance
    // passes to the view-model constructor.
    return newInstance(dashboardRepositoryProvider.get(), authRepositoryProvider.get(), categoryRepositoryProvider.get(), connectivityObserverProvider.get());
  }

  public static DashboardViewModel_Factory create(
      Provider<DashboardRepository> dashboardRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<ConnectivityObserver> connectivityObserverProvider) {
    return new DashboardViewModel_Factory(dashboardRepositoryProvider, authRepositoryProvider, categoryRepositoryProvider, connectivityObserverProvider);
  }

  /**
   * Lets callers build the view model directly from dependencies they already have, bypassing the
   * providers.
   */
  public static DashboardViewModel newInstance(DashboardRepository dashboardRepository,
      AuthRepository authRepository, CategoryRepository categoryRepository,
      ConnectivityObserver connectivityObserver) {
    return new DashboardViewModel(dashboardRepository, authRepository, categoryRepository, connectivityObserver);
  }
}
