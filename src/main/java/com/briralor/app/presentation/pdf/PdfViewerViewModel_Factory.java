/*
 * Builds PdfViewerViewModel instances from three providers: a PdfApi, a PdfRepository and a
 * ConnectivityObserver. The providers are stored at construction and only queried when get runs,
 * so creating the factory does not create any dependency. Each get call returns a new view model
 * built from whatever the providers supply at that moment. The static newInstance method builds
 * the view model directly from already resolved dependencies.
 */
package com.briralor.app.presentation.pdf;

import com.briralor.app.data.api.endpoints.PdfApi;
import com.briralor.app.data.pdf.PdfRepository;
import com.briralor.app.util.ConnectivityObserver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdfViewerViewModel_Factory implements Factory<PdfViewerViewModel> {
  private final Provider<PdfApi> pdfApiProvider;

  private final Provider<PdfRepository> pdfRepositoryProvider;

  private final Provider<ConnectivityObserver> connectivityObserverProvider;

  public PdfViewerViewModel_Factory(Provider<PdfApi> pdfApiProvider,
      Provider<PdfRepository> pdfRepositoryProvider,
      Provider<ConnectivityObserver> connectivityObserverProvider) {
    this.pdfApiProvider = pdfApiProvider;
    this.pdfRepositoryProvider = pdfRepositoryProvider;
    this.connectivityObserverProvider = connectivityObserverProvider;
  }

  @Override
  public PdfViewerViewModel get() {
    // Dependencies are resolved left to right, so the API is obtained before the repository and
    // the connectivity observer, matching the constructor's parameter order.
    return newInstance(pdfApiProvider.get(), pdfRepositoryProvider.get(), connectivityObserverProvider.get());
  }

  public static PdfViewerViewModel_Factory create(Provider<PdfApi> pdfApiProvider,
      Provider<PdfRepository> pdfRepositoryProvider,
      Provider<ConnectivityObserver> connectivityObserverProvider) {
    return new PdfViewerViewModel_Factory(pdfApiProvider, pdfRepositoryProvider, connectivityObserverProvider);
  }

  public static PdfViewerViewModel newInstance(PdfApi pdfApi, PdfRepository pdfRepository,
      ConnectivityObserver connectivityObserver) {
    return new PdfViewerViewModel(pdfApi, pdfRepository, connectivityObserver);
  }
}
