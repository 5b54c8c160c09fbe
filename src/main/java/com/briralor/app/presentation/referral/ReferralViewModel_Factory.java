/*
 * Creates ReferralViewModel objects for Dagger from two stored providers. get() asks the providers
 * for a PaymentApi and an AppCache and forwards them to newInstance. newInstance can also be
 * called directly with ready-made dependencies.
 */
package com.briralor.app.presentation.referral;

import com.briralor.app.data.api.endpoints.PaymentApi;
import com.briralor.app.data.cache.AppCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReferralViewModel_Factory implements Factory<ReferralViewModel> {
  private final Provider<PaymentApi> paymentApiProvider;

  private final Provider<AppCache> cacheProvider;

  public ReferralViewModel_Factory(Provider<PaymentApi> paymentApiProvider,
      Provider<AppCache> cacheProvider) {
    this.paymentApiProvider = paymentApiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ReferralViewModel get() {
    // Resolution happens per call, in the order the constructor expects: payment API, then cache.
    return newInstance(paymentApiProvider.get(), cacheProvider.get());
  }

  public static ReferralViewModel_Factory create(Provider<PaymentApi> paymentApiProvider,
      Provider<AppCache> cacheProvider) {
    return new ReferralViewModel_Factory(paymentApiProvider, cacheProvider);
  }

  public static ReferralViewModel newInstance(PaymentApi paymentApi, AppCache cache) {
    return new ReferralViewModel(paymentApi, cache);
  }
}
