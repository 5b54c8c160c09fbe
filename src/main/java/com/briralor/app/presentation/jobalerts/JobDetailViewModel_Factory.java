/*
 * Builds JobDetailViewModel instances for Dagger from a single JobAlertDao provider. get()
 * resolves the DAO and passes it to newInstance, which calls the constructor.
 */
package com.briralor.app.presentation.jobalerts;

import com.briralor.app.data.db.JobAlertDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobDetailViewModel_Factory implements Factory<JobDetailViewModel> {
  private final Provider<JobAlertDao> jobAlertDaoProvider;

  public JobDetailViewModel_Factory(Provider<JobAlertDao> jobAlertDaoProvider) {
    this.jobAlertDaoProvider = jobAlertDaoProvider;
  }

  @Override
  public JobDetailViewModel get() {
    // The DAO is fetched on each call rather than stored when the factory is constructed, so every
    // view model receives whatever the provider returns at that moment.
    return newInstance(jobAlertDaoProvider.get());
  }

  public static JobDetailViewModel_Factory create(Provider<JobAlertDao> jobAlertDaoProvider) {
    return new JobDetailViewModel_Factory(jobAlertDaoProvider);
  }

  public static JobDetailViewModel newInstance(JobAlertDao jobAlertDao) {
    return new JobDetailViewModel(jobAlertDao);
  }
}
