/*
 * Feeds PdfParsedTextDao into the dependency graph. The factory reads the database provider again
 * on every get() and holds no DAO between calls.
 */
package com.briralor.app.data.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the module for the PdfParsedTextDao of the current database value.
 */
public final class DatabaseModule_ProvideParsedTextDaoFactory implements Factory<PdfParsedTextDao> {
  private final Provider<PdfStudyDatabase> dbProvider;

  public DatabaseModule_ProvideParsedTextDaoFactory(Provider<PdfStudyDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PdfParsedTextDao get() {
    return provideParsedTextDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideParsedTextDaoFactory create(Provider<PdfStudyDatabase> dbProvider) {
    return new DatabaseModule_ProvideParsedTextDaoFactory(dbProvider);
  }

  public static PdfParsedTextDao provideParsedTextDao(PdfStudyDatabase db) {
    // checkNotNullFromProvides throws when DatabaseModule returns null, so the failure shows at
    // injection, not on first query.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideParsedTextDao(db));
  }
}
