/*
 * Feeds PdfHighlightDao into the dependency graph. The factory stores only the database provider,
 * so no database is touched until get() runs.
 */
package com.briralor.app.data.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the module for the PdfHighlightDao of the current database value.
 */
public final class DatabaseModule_ProvideHighlightDaoFactory implements Factory<PdfHighlightDao> {
  private final Provider<PdfStudyDatabase> dbProvider;

  public DatabaseModule_ProvideHighlightDaoFactory(Provider<PdfStudyDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PdfHighlightDao get() {
    return provideHighlightDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideHighlightDaoFactory create(Provider<PdfStudyDatabase> dbProvider) {
    return new DatabaseModule_ProvideHighlightDaoFactory(dbProvider);
  }

  public static PdfHighlightDao provideHighlightDao(PdfStudyDatabase db) {
    // checkNotNullFromProvides turns a null result from the module into an exception at injection
    // time.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideHighlightDao(db));
  }
}
