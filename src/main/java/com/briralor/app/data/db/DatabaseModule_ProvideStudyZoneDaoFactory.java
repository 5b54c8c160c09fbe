/*
 * Feeds StudyZoneDao into the dependency graph. get() draws a database from dbProvider on each
 * call, and the static provideStudyZoneDao takes one from the caller.
 */
package com.briralor.app.data.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the module for the StudyZoneDao of the current database value.
 */
public final class DatabaseModule_ProvideStudyZoneDaoFactory implements Factory<StudyZoneDao> {
  private final Provider<PdfStudyDatabase> dbProvider;

  public DatabaseModule_ProvideStudyZoneDaoFactory(Provider<PdfStudyDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public StudyZoneDao get() {
    return provideStudyZoneDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideStudyZoneDaoFactory create(Provider<PdfStudyDatabase> dbProvider) {
    // create just stores the provider; the database is requested only when get() runs.
    return new DatabaseModule_ProvideStudyZoneDaoFactory(dbProvider);
  }

  public static StudyZoneDao provideStudyZoneDao(PdfStudyDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideStudyZoneDao(db));
  }
}
