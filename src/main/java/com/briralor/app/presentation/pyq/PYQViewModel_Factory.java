/*
 * Supplies PYQViewModel instances to Dagger. The factory holds providers for a ContentApi and a
 * CategoryRepository. get() resolves both and hands them to newInstance, which calls the
 * constructor.
 */
package com.briralor.app.presentation.pyq;

import com.briralor.app.data.api.endpoints.ContentApi;
import com.briralor.app.data.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PYQViewModel_Factory implements Factory<PYQViewModel> {
  private final Provider<ContentApi> contentApiProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public PYQViewModel_Factory(Provider<ContentApi> contentApiProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.contentApiProvider = contentApiProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public PYQViewModel get() {
    // Arguments are resolved in constructor order: the content API first, then the category
    // repository.
    return newInstance(contentApiProvider.get(), categoryRepositoryProvider.get());
  }

  /**
   * Static entry point used during wiring. It only wraps the two providers and resolves nothing
   * until get() is called.
   */
  public static PYQViewModel_Factory create(Provider<ContentApi> contentApiProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new PYQViewModel_Factory(contentApiProvider, categoryRepositoryProvider);
  }

  public static PYQViewModel newInstance(ContentApi contentApi,
      CategoryRepository categoryRepository) {
    return new PYQViewModel(contentApi, categoryRepository);
  }
}
