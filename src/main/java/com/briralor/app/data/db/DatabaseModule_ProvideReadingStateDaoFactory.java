/*
 * Feeds PdfReadingStateDao into the dependency graph. The factory keeps only the database provider
 * and asks it again on each get().
 */
package com.briralor.app.data.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the module for the PdfReadingStateDao of the current database value.
 */
public final class DatabaseModule_ProvideReadingStateDaoFactory implements Factory<PdfReadingStateDao> {
  private final Provider<PdfStudyDatabase> dbProvider;

  public DatabaseModule_ProvideReadingStateDaoFactory(Provider<PdfStudyDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PdfReadingStateDao get() {
    return provideReadingStateDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideReadingStateDaoFactory create(Provider<PdfStudyDatabase> dbProvider) {
    return new DatabaseModule_ProvideReadingStateDaoFactory(dbProvider);
  }

  public static PdfReadingStateDao provideReadingStateDao(PdfStudyDatabase db) {
    // checkNotNullFromProvides throws on a null from the module, so a missing DAO fails at
    // injection.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideReadingStateDao(db));
  }
}
