/*
 * Creates PracticeViewModel instances from a PracticeApi provider and a CategoryRepository
 * provider captured at construction. get resolves both providers on every call and passes the
 * results to newInstance. That static method is the only place the constructor is invoked, so a
 * change to the constructor's parameters needs matching changes here.
 */
package com.briralor.app.presentation.practice;

import com.briralor.app.data.api.endpoints.PracticeApi;
import com.briralor.app.data.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PracticeViewModel_Factory implements Factory<PracticeViewModel> {
  private final Provider<PracticeApi> practiceApiProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public PracticeViewModel_Factory(Provider<PracticeApi> practiceApiProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.practiceApiProvider = practiceApiProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public PracticeViewModel get() {
    // The practice API is fetched first, then the category repository, in the constructor's
    // argument order.
    return newInstance(practiceApiProvider.get(), categoryRepositoryProvider.get());
  }

  public static PracticeViewModel_Factory create(Provider<PracticeApi> practiceApiProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new PracticeViewModel_Factory(practiceApiProvider, categoryRepositoryProvider);
  }

  public static PracticeViewModel newInstance(PracticeApi practiceApi,
      CategoryRepository categoryRepository) {
    return new PracticeViewModel(practiceApi, categoryRepository);
  }
}
