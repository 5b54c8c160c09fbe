/*
 * Creates CategoryFilterViewModel objects for Dagger by fetching a CategoryRepository from the
 * held Provider on each get() call and passing it to newInstance. create() wraps a Provider in a
 * new factory, and newInstance can be called directly when a repository is already at hand.
 */
package com.briralor.app.presentation.common;

import com.briralor.app.data.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryFilterViewModel_Factory implements Factory<CategoryFilterViewModel> {
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public CategoryFilterViewModel_Factory(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public CategoryFilterViewModel get() {
    // The repository is resolved per call, so each CategoryFilterViewModel gets whatever instance
    // the Provider's scope yields at that moment.
    return newInstance(categoryRepositoryProvider.get());
  }

  public static CategoryFilterViewModel_Factory create(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new CategoryFilterViewModel_Factory(categoryRepositoryProvider);
  }

  public static CategoryFilterViewModel newInstance(CategoryRepository categoryRepository) {
    return new CategoryFilterViewModel(categoryRepository);
  }
}
