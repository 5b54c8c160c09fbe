/*
 * Builds PdfRepository instances from an Android Context and six PDF data-access objects, each
 * reached through its own provider. create and the constructor only store the seven providers.
 * Each get() then asks every provider for a value and passes the values to newInstance, which
 * calls the PdfRepository constructor. The order is context, reading state, bookmark, note,
 * highlight, parsed text, metadata. This class keeps no instance, so every get() constructs a new
 * repository.
 */
package com.briralor.app.data.pdf;

import android.content.Context;

import com.briralor.app.data.db.PdfBookmarkDao;
import com.briralor.app.data.db.PdfHighlightDao;
import com.briralor.app.data.db.PdfMetadataDao;
import com.briralor.app.data.db.PdfNoteDao;
import com.briralor.app.data.db.PdfParsedTextDao;
import com.briralor.app.data.db.PdfReadingStateDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdfRepository_Factory implements Factory<PdfRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PdfReadingStateDao> readingStateDaoProvider;

  private final Provider<PdfBookmarkDao> bookmarkDaoProvider;

  private final Provider<PdfNoteDao> noteDaoProvider;

  private final Provider<PdfHighlightDao> highlightDaoProvider;

  private final Provider<PdfParsedTextDao> parsedTextDaoProvider;

  private final Provider<PdfMetadataDao> metadataDaoProvider;

  /**
   * Stores providers only and resolves nothing, so a provider that cannot deliver fails at the
   * first get(), not here.
   */
  public PdfRepository_Factory(Provider<Context> contextProvider,
      Provider<PdfReadingStateDao> readingStateDaoProvider,
      Provider<PdfBookmarkDao> bookmarkDaoProvider, Provider<PdfNoteDao> noteDaoProvider,
      Provider<PdfHighlightDao> highlightDaoProvider,
      Provider<PdfParsedTextDao> parsedTextDaoProvider, Provider<PdfMetadataDao> metadataDaoProvider) {
    this.contextProvider = contextProvider;
    this.readingStateDaoProvider = readingStateDaoProvider;
    this.bookmarkDaoProvider = bookmarkDaoProvider;
    this.noteDaoProvider = noteDaoProvider;
    this.highlightDaoProvider = highlightDaoProvider;
    this.parsedTextDaoProvider = parsedTextDaoProvider;
    this.metadataDaoProvider = metadataDaoProvider;
  }

  @Override
  public PdfRepository get() {
    // Providers are asked in argument order; if one throws, the earlier ones have already produced
    // values and no repository is built.
    return newInstance(contextProvider.get(), readingStateDaoProvider.get(), bookmarkDaoProvider.get(), noteDaoProvider.get(), highlightDaoProvider.get(), parsedTextDaoProvider.get(), metadataDaoProvider.get());
  }

  public static PdfRepository_Factory create(Provider<Context> contextProvider,
      Provider<PdfReadingStateDao> readingStateDaoProvider,
      Provider<PdfBookmarkDao> bookmarkDaoProvider, Provider<PdfNoteDao> noteDaoProvider,
      Provider<PdfHighlightDao> highlightDaoProvider,
      Provider<PdfParsedTextDao> parsedTextDaoProvider,
      Provider<PdfMetadataDao> metadataDaoProvider) {
    return new PdfRepository_Factory(contextProvider, readingStateDaoProvider, bookmarkDaoProvider, noteDaoProvider, highlightDaoProvider, parsedTextDaoProvider, metadataDaoProvider);
  }

  /**
   * Skips the providers entirely: each argument goes straight to the PdfRepository constructor in
   * the same position. Callers that already hold all seven dependencies can use it directly.
   */
  public static PdfRepository newInstance(Context context, PdfReadingStateDao readingStateDao,
      PdfBookmarkDao bookmarkDao, PdfNoteDao noteDao, PdfHighlightDao highlightDao,
      PdfParsedTextDao parsedTextDao, PdfMetadataDao metadataDao) {
    return new PdfRepository(context, readingStateDao, bookmarkDao, noteDao, highlightDao, parsedTextDao, metadataDao);
  }
}
