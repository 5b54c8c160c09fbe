/*
 * Builds ExamHeaderViewModel instances by pulling a ContentApi, an AuthApi and a
 * CategoryRepository from three providers that are fixed at construction. Every get call asks each
 * provider again, so whether two view models share a dependency depends only on how that provider
 * is scoped. The static create and newInstance methods let callers build the factory, or the view
 * model directly, without going through get.
 */
package com.briralor.app.presentation.main;

import com.briralor.app.data.api.endpoints.AuthApi;
import com.briralor.app.data.api.endpoints.ContentApi;
import com.briralor.app.data.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamHeaderViewModel_Factory implements Factory<ExamHeaderViewModel> {
  private final Provider<ContentApi> contentApiProvider;

  private final Provider<AuthApi> authApiProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public ExamHeaderViewModel_Factory(Provider<ContentApi> contentApiProvider,
      Provider<AuthApi> authApiProvider, Provider<CategoryRepository> categoryRepositoryProvider) {
    this.contentApiProvider = contentApiProvider;
    this.authApiProvider = authApiProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public ExamHeaderViewModel get() {
    // Arguments follow the constructor's order: content API, then auth API, then category
    // repository; swapping providers here would fail to compile only where the types differ.
    return newInstance(contentApiProvider.get(), authApiProvider.get(), categoryRepositoryProvider.get());
  }

  public static ExamHeaderViewModel_Factory create(Provider<ContentApi> contentApiProvider,
      Provider<AuthApi> authApiProvider, Provider<CategoryRepository> categoryRepositoryProvider) {
    return new ExamHeaderViewModel_Factory(contentApiProvider, authApiProvider, categoryRepositoryProvider);
  }

  public static ExamHeaderViewModel newInstance(ContentApi contentApi, AuthApi authApi,
      CategoryRepository categoryRepository) {
    return new ExamHeaderViewModel(contentApi, authApi, categoryRepository);
  }
}
