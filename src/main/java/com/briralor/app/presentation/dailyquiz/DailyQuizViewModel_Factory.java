/*
 * Supplies DailyQuizViewModel objects to dependency injection. The factory stores a provider for a
 * ContentApi and one for a CategoryRepository. get pulls a value from each and passes them to
 * newInstance, which runs the constructor, so each get returns a new view model.
 */
package com.briralor.app.presentation.dailyquiz;

import com.briralor.app.data.api.endpoints.ContentApi;
import com.briralor.app.data.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyQuizViewModel_Factory implements Factory<DailyQuizViewModel> {
  private final Provider<ContentApi> contentApiProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public DailyQuizViewModel_Factory(Provider<ContentApi> contentApiProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.contentApiProvider = contentApiProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public DailyQuizViewModel get() {
    return newInstance(contentApiProvider.get(), categoryRepositoryProvider.get());
  }

  /**
   * create and newInstance are static, so a caller can build the factory from providers, or the
   * view model from ready values, without holding a factory.
   */
  public static DailyQuizViewModel_Factory create(Provider<ContentApi> contentApiProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new DailyQuizViewModel_Factory(contentApiProvider, categoryRepositoryProvider);
  }

  public static DailyQuizViewModel newInstance(ContentApi contentApi,
      CategoryRepository categoryRepository) {
    return new DailyQuizViewModel(contentApi, categoryRepository);
  }
}
