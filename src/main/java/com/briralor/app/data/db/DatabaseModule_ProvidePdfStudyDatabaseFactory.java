/*
 * Builds PdfStudyDatabase from a Context through DatabaseModule. get() fetches the context from
 * its provider on every call, and providePdfStudyDatabase takes the context directly. The DAO
 * factories in this package receive the resulting database through their own providers.
 */
package com.briralor.app.data.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the module to build the database; the component keeps the single instance.
 */
public final class DatabaseModule_ProvidePdfStudyDatabaseFactory implements Factory<PdfStudyDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvidePdfStudyDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PdfStudyDatabase get() {
    return providePdfStudyDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvidePdfStudyDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvidePdfStudyDatabaseFactory(contextProvider);
  }

  public static PdfStudyDatabase providePdfStudyDatabase(Context context) {
    // If the module returns null this throws, so every DAO factory downstream gets a non-null
    // database.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePdfStudyDatabase(context));
  }
}
