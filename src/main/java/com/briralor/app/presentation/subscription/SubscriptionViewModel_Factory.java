/*
 * Builds SubscriptionViewModel instances from a PaymentApi provider and an AppCache provider. get
 * resolves both providers on every call and passes the values to newInstance, which calls the
 * constructor. create only stores the providers and resolves neither.
 */
package com.briralor.app.presentation.subscription;

import com.briralor.app.data.api.endpoints.PaymentApi;
import com.briralor.app.data.cache.AppCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  private final Provider<PaymentApi> paymentApiProvider;

  private final Provider<AppCache> cacheProvider;

  public SubscriptionViewModel_Factory(Provider<PaymentApi> paymentApiProvider,
      Provider<AppCache> cacheProvider) {
    this.paymentApiProvider = paymentApiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // Both providers are queried on every call, so each view model receives whatever instances the
    // scoping of those providers yields.
    return newInstance(paymentApiProvider.get(), cacheProvider.get());
  }

  public static SubscriptionViewModel_Factory create(Provider<PaymentApi> paymentApiProvider,
      Provider<AppCache> cacheProvider) {
    return new SubscriptionViewModel_Factory(paymentApiProvider, cacheProvider);
  }

  public static SubscriptionViewModel newInstance(PaymentApi paymentApi, AppCache cache) {
    return new SubscriptionViewModel(paymentApi, cache);
  }
}
