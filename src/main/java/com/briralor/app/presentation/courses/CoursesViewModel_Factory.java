/*
 * Supplies CoursesViewModel objects to dependency injection. The factory stores one provider for
 * each constructor dependency. get reads a ContentApi and a CategoryRepository from those
 * providers and hands both to newInstance, which runs the constructor, so every get returns a new
 * view model.
 */
package com.briralor.app.presentation.courses;

import com.briralor.app.data.api.endpoints.ContentApi;
import com.briralor.app.data.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoursesViewModel_Factory implements Factory<CoursesViewModel> {
  private final Provider<ContentApi> contentApiProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public CoursesViewModel_Factory(Provider<ContentApi> contentApiProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.contentApiProvider = contentApiProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public CoursesViewModel get() {
    // The providers are asked again on each call, so whether two view models share a dependency is
    // decided by how those providers are bound, not here.
    return newInstance(contentApiProvider.get(), categoryRepositoryProvider.get());
  }

  public static CoursesViewModel_Factory create(Provider<ContentApi> contentApiProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new CoursesViewModel_Factory(contentApiProvider, categoryRepositoryProvider);
  }

  public static CoursesViewModel newInstance(ContentApi contentApi,
      CategoryRepository categoryRepository) {
    return new CoursesViewModel(contentApi, categoryRepository);
  }
}
