/*
 * Feeds JobAlertDao into the dependency graph. get() and the static provideJobAlertDao both reach
 * DatabaseModule, one through dbProvider and the other through a database the caller passes.
 */
package com.briralor.app.data.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the module for the JobAlertDao of the current database value.
 */
public final class DatabaseModule_ProvideJobAlertDaoFactory implements Factory<JobAlertDao> {
  private final Provider<PdfStudyDatabase> dbProvider;

  public DatabaseModule_ProvideJobAlertDaoFactory(Provider<PdfStudyDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public JobAlertDao get() {
    return provideJobAlertDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideJobAlertDaoFactory create(Provider<PdfStudyDatabase> dbProvider) {
    // create only wraps the provider; no database is requested until get().
    return new DatabaseModule_ProvideJobAlertDaoFactory(dbProvider);
  }

  public static JobAlertDao provideJobAlertDao(PdfStudyDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideJobAlertDao(db));
  }
}
