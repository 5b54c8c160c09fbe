/*
 * Feeds CurrentAffairsDao into the dependency graph. get() pulls a PdfStudyDatabase from
 * dbProvider on each call, and the static provideCurrentAffairsDao lets a caller pass a database
 * directly.
 */
package com.briralor.app.data.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the module for the CurrentAffairsDao of the current database value.
 */
public final class DatabaseModule_ProvideCurrentAffairsDaoFactory implements Factory<CurrentAffairsDao> {
  private final Provider<PdfStudyDatabase> dbProvider;

  public DatabaseModule_ProvideCurrentAffairsDaoFactory(Provider<PdfStudyDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CurrentAffairsDao get() {
    return provideCurrentAffairsDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideCurrentAffairsDaoFactory create(Provider<PdfStudyDatabase> dbProvider) {
    return new DatabaseModule_ProvideCurrentAffairsDaoFactory(dbProvider);
  }

  public static CurrentAffairsDao provideCurrentAffairsDao(PdfStudyDatabase db) {
    // A null from DatabaseModule throws here, so a missing DAO surfaces when it is injected.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCurrentAffairsDao(db));
  }
}
