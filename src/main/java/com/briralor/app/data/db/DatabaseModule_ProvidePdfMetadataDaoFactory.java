/*
 * Feeds PdfMetadataDao into the dependency graph. get() fetches a PdfStudyDatabase from dbProvider
 * each time, and the static providePdfMetadataDao accepts one from its caller.
 */
package com.briralor.app.data.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the module for the PdfMetadataDao of the current database value.
 */
public final class DatabaseModule_ProvidePdfMetadataDaoFactory implements Factory<PdfMetadataDao> {
  private final Provider<PdfStudyDatabase> dbProvider;

  public DatabaseModule_ProvidePdfMetadataDaoFactory(Provider<PdfStudyDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PdfMetadataDao get() {
    return providePdfMetadataDao(dbProvider.get());
  }

  public static DatabaseModule_ProvidePdfMetadataDaoFactory create(Provider<PdfStudyDatabase> dbProvider) {
    return new DatabaseModule_ProvidePdfMetadataDaoFactory(dbProvider);
  }

  public static PdfMetadataDao providePdfMetadataDao(PdfStudyDatabase db) {
    // A null from the module throws here, so no null DAO ever reaches a consumer.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePdfMetadataDao(db));
  }
}
