/*
 * Builds PdfTextParser objects from a PdfApi and a PdfParsedTextDao. create stores the two
 * providers. Each get() pulls one value from each provider, API first, and hands them to
 * newInstance, which calls the constructor. No parser is kept, so every get() constructs a new
 * one.
 */
package com.briralor.app.data.pdf;

import com.briralor.app.data.api.endpoints.PdfApi;
import com.briralor.app.data.db.PdfParsedTextDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdfTextParser_Factory implements Factory<PdfTextParser> {
  private final Provider<PdfApi> pdfApiProvider;

  private final Provider<PdfParsedTextDao> parsedTextDaoProvider;

  public PdfTextParser_Factory(Provider<PdfApi> pdfApiProvider,
      Provider<PdfParsedTextDao> parsedTextDaoProvider) {
    this.pdfApiProvider = pdfApiProvider;
    this.parsedTextDaoProvider = parsedTextDaoProvider;
  }

  @Override
  public PdfTextParser get() {
    return newInstance(pdfApiProvider.get(), parsedTextDaoProvider.get());
  }

  public static PdfTextParser_Factory create(Provider<PdfApi> pdfApiProvider,
      Provider<PdfParsedTextDao> parsedTextDaoProvider) {
    return new PdfTextParser_Factory(pdfApiProvider, parsedTextDaoProvider);
  }

  public static PdfTextParser newInstance(PdfApi pdfApi, PdfParsedTextDao parsedTextDao) {
    return new PdfTextParser(pdfApi, parsedTextDao);
  }
}
