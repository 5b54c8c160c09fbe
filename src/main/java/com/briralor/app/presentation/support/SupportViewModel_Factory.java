/*
 * Builds SupportViewModel instances from a single SearchApi provider, which is resolved on each
 * get call and passed to the constructor through newInstance.
 */
package com.briralor.app.presentation.support;

import com.briralor.app.data.api.endpoints.SearchApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportViewModel_Factory implements Factory<SupportViewModel> {
  private final Provider<SearchApi> searchApiProvider;

  public SupportViewModel_Factory(Provider<SearchApi> searchApiProvider) {
    this.searchApiProvider = searchApiProvider;
  }

  @Override
  public SupportViewModel get() {
    // A fresh lookup happens on every call, so the scoping of the provider decides whether view
    // models share one SearchApi.
    return newInstance(searchApiProvider.get());
  }

  public static SupportViewModel_Factory create(Provider<SearchApi> searchApiProvider) {
    return new SupportViewModel_Factory(searchApiProvider);
  }

  public static SupportViewModel newInstance(SearchApi searchApi) {
    return new SupportViewModel(searchApi);
  }
}
