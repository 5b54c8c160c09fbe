/*
 * Produces SearchViewModel instances for Dagger from a single SearchApi provider. Each get()
 * resolves the API and passes it to newInstance.
 */
package com.briralor.app.presentation.search;

import com.briralor.app.data.api.endpoints.SearchApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<SearchApi> searchApiProvider;

  public SearchViewModel_Factory(Provider<SearchApi> searchApiProvider) {
    this.searchApiProvider = searchApiProvider;
  }

  @Override
  public SearchViewModel get() {
    // The SearchApi is fetched on each call rather than cached in the factory.
    return newInstance(searchApiProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<SearchApi> searchApiProvider) {
    return new SearchViewModel_Factory(searchApiProvider);
  }

  public static SearchViewModel newInstance(SearchApi searchApi) {
    return new SearchViewModel(searchApi);
  }
}
