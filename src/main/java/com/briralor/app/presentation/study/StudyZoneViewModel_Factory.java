/*
 * Builds StudyZoneViewModel instances for Dagger. The factory keeps four providers. Each get call
 * pulls one value from each provider and passes them, in a fixed order, to newInstance, which
 * calls the view model constructor. create only wraps the providers and resolves none of them, so
 * no dependency is fetched until get runs.
 */
package com.briralor.app.presentation.study;

import com.briralor.app.data.api.endpoints.ContentApi;
import com.briralor.app.data.db.StudyZoneDao;
import com.briralor.app.data.repository.CategoryRepository;
import com.briralor.app.util.ConnectivityObserver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyZoneViewModel_Factory implements Factory<StudyZoneViewModel> {
  private final Provider<ContentApi> contentApiProvider;

  private final Provider<StudyZoneDao> studyZoneDaoProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<ConnectivityObserver> connectivityObserverProvider;

  public StudyZoneViewModel_Factory(Provider<ContentApi> contentApiProvider,
      Provider<StudyZoneDao> studyZoneDaoProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<ConnectivityObserver> connectivityObserverProvider) {
    this.contentApiProvider = contentApiProvider;
    this.studyZoneDaoProvider = studyZoneDaoProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.connectivityObserverProvider = connectivityObserverProvider;
  }

  @Override
  public StudyZoneViewModel get() {
    // Every provider is asked again on each call, so how the scoping of these providers is set
    // decides whether view models share an API, DAO, repository or observer. The argument order
    // must match the constructor's parameter order.
    return newInstance(contentApiProvider.get(), studyZoneDaoProvider.get(), categoryRepositoryProvider.get(), connectivityObserverProvider.get());
  }

  public static StudyZoneViewModel_Factory create(Provider<ContentApi> contentApiProvider,
      Provider<StudyZoneDao> studyZoneDaoProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<ConnectivityObserver> connectivityObserverProvider) {
    return new StudyZoneViewModel_Factory(contentApiProvider, studyZoneDaoProvider, categoryRepositoryProvider, connectivityObserverProvider);
  }

  /**
   * This is static so that code already holding the four values can build the view model without
   * any providers.
   */
  public static StudyZoneViewModel newInstance(ContentApi contentApi, StudyZoneDao studyZoneDao,
      CategoryRepository categoryRepository, ConnectivityObserver connectivityObserver) {
    return new StudyZoneViewModel(contentApi, studyZoneDao, categoryRepository, connectivityObserver);
  }
}
