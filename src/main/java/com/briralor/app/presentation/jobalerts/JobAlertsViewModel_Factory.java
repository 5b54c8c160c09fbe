/*
 * Builds JobAlertsViewModel instances for Dagger from three providers: one for the content API,
 * one for the job alert DAO and one for the connectivity observer. The static create() wraps the
 * providers into a factory. Each get() resolves all three and forwards them to newInstance, which
 * calls the constructor directly, so a caller can also build one without providers.
 */
package com.briralor.app.presentation.jobalerts;

import com.briralor.app.data.api.endpoints.ContentApi;
import com.briralor.app.data.db.JobAlertDao;
import com.briralor.app.util.ConnectivityObserver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobAlertsViewModel_Factory implements Factory<JobAlertsViewModel> {
  private final Provider<ContentApi> contentApiProvider;

  private final Provider<JobAlertDao> jobAlertDaoProvider;

  private final Provider<ConnectivityObserver> connectivityObserverProvider;

  public JobAlertsViewModel_Factory(Provider<ContentApi> contentApiProvider,
      Provider<JobAlertDao> jobAlertDaoProvider,
      Provider<ConnectivityObserver> connectivityObserverProvider) {
    this.contentApiProvider = contentApiProvider;
    this.jobAlertDaoProvider = jobAlertDaoProvider;
    this.connectivityObserverProvider = connectivityObserverProvider;
  }

  @Override
  public JobAlertsViewModel get() {
    // All three providers are read in constructor order on every call, and this factory caches
    // nothing between get() calls.
    return newInstance(contentApiProvider.get(), jobAlertDaoProvider.get(), connectivityObserverProvider.get());
  }

  public static JobAlertsViewModel_Factory create(Provider<ContentApi> contentApiProvider,
      Provider<JobAlertDao> jobAlertDaoProvider,
      Provider<ConnectivityObserver> connectivityObserverProvider) {
    return new JobAlertsViewModel_Factory(contentApiProvider, jobAlertDaoProvider, connectivityObserverProvider);
  }

  public static JobAlertsViewModel newInstance(ContentApi contentApi, JobAlertDao jobAlertDao,
      ConnectivityObserver connectivityObserver) {
    return new JobAlertsViewModel(contentApi, jobAlertDao, connectivityObserver);
  }
}
