/*
 * Feeds PdfNoteDao into the dependency graph. Each get() asks dbProvider for the database and then
 * asks the module for that database's note DAO.
 */
package com.briralor.app.data.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the module for the PdfNoteDao of the current database value.
 */
public final class DatabaseModule_ProvideNoteDaoFactory implements Factory<PdfNoteDao> {
  private final Provider<PdfStudyDatabase> dbProvider;

  public DatabaseModule_ProvideNoteDaoFactory(Provider<PdfStudyDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PdfNoteDao get() {
    return provideNoteDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideNoteDaoFactory create(Provider<PdfStudyDatabase> dbProvider) {
    return new DatabaseModule_ProvideNoteDaoFactory(dbProvider);
  }

  public static PdfNoteDao provideNoteDao(PdfStudyDatabase db) {
    // A null DAO from the module makes this throw instead of being injected.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideNoteDao(db));
  }
}
