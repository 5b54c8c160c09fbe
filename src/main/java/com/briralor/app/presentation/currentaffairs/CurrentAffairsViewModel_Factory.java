/*
 * Supplies CurrentAffairsViewModel objects to dependency injection from three providers: a
 * ContentApi, a CurrentAffairsDao and a ConnectivityObserver. get reads one value from each
 * provider and passes them to newInstance, which calls the constructor, so each call builds a new
 * view model. create wraps the three providers in a factory.
 */
package com.briralor.app.presentation.currentaffairs;

import com.briralor.app.data.api.endpoints.ContentApi;
import com.briralor.app.data.db.CurrentAffairsDao;
import com.briralor.app.util.ConnectivityObserver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentAffairsViewModel_Factory implements Factory<CurrentAffairsViewModel> {
  private final Provider<ContentApi> contentApiProvider;

  private final Provider<CurrentAffairsDao> currentAffairsDaoProvider;

  private final Provider<ConnectivityObserver> connectivityObserverProvider;

  public CurrentAffairsViewModel_Factory(Provider<ContentApi> contentApiProvider,
      Provider<CurrentAffairsDao> currentAffairsDaoProvider,
      Provider<ConnectivityObserver> connectivityObserverProvider) {
    this.contentApiProvider = contentApiProvider;
    this.currentAffairsDaoProvider = currentAffairsDaoProvider;
    this.connectivityObserverProvider = connectivityObserverProvider;
  }

  @Override
  public CurrentAffairsViewModel get() {
    // The values are read and passed in the constructor's parameter order. The three providers are
    // asked again on every call, so whether the DAO or the observer is shared between view models
    // is decided by their bindings.
    return newInstance(contentApiProvider.get(), currentAffairsDaoProvider.get(), connectivityObserverProvider.get());
  }

  public static CurrentAffairsViewModel_Factory create(Provider<ContentApi> contentApiProvider,
      Provider<CurrentAffairsDao> currentAffairsDaoProvider,
      Provider<ConnectivityObserver> connectivityObserverProvider) {
    return new CurrentAffairsViewModel_Factory(contentApiProvider, currentAffairsDaoProvider, connectivityObserverProvider);
  }

  public static CurrentAffairsViewModel newInstance(ContentApi contentApi,
      CurrentAffairsDao currentAffairsDao, ConnectivityObserver connectivityObserver) {
    return new CurrentAffairsViewModel(contentApi, currentAffairsDao, connectivityObserver);
  }
}
