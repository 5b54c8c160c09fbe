/*
 * Feeds PdfBookmarkDao into the dependency graph. The factory holds no DAO of its own and reads
 * dbProvider again on every get(). Whether that yields a new database each time depends on the
 * provider it was given.
 */
package com.briralor.app.data.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the module for the PdfBookmarkDao of the current database value.
 */
public final class DatabaseModule_ProvideBookmarkDaoFactory implements Factory<PdfBookmarkDao> {
  private final Provider<PdfStudyDatabase> dbProvider;

  public DatabaseModule_ProvideBookmarkDaoFactory(Provider<PdfStudyDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PdfBookmarkDao get() {
    return provideBookmarkDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideBookmarkDaoFactory create(Provider<PdfStudyDatabase> dbProvider) {
    return new DatabaseModule_ProvideBookmarkDaoFactory(dbProvider);
  }

  public static PdfBookmarkDao provideBookmarkDao(PdfStudyDatabase db) {
    // checkNotNullFromProvides throws when the module returns null, so a missing DAO fails at
    // injection instead of at first use.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBookmarkDao(db));
  }
}
