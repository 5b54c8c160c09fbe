/*
 * Builds ExamSelectorViewModel instances for Dagger. The factory holds one provider per
 * constructor dependency, and each get() pulls a ContentApi and an AuthApi from them and hands
 * both to newInstance, which calls the constructor directly.
 */
package com.briralor.app.presentation.exam;

import com.briralor.app.data.api.endpoints.AuthApi;
import com.briralor.app.data.api.endpoints.ContentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamSelectorViewModel_Factory implements Factory<ExamSelectorViewModel> {
  private final Provider<ContentApi> contentApiProvider;

  private final Provider<AuthApi> authApiProvider;

  public ExamSelectorViewModel_Factory(Provider<ContentApi> contentApiProvider,
      Provider<AuthApi> authApiProvider) {
    this.contentApiProvider = contentApiProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public ExamSelectorViewModel get() {
    // The providers are read only here, not when the factory is built, and the arguments go in
    // constructor order with the content API first.
    return newInstance(contentApiProvider.get(), authApiProvider.get());
  }

  public static ExamSelectorViewModel_Factory create(Provider<ContentApi> contentApiProvider,
      Provider<AuthApi> authApiProvider) {
    return new ExamSelectorViewModel_Factory(contentApiProvider, authApiProvider);
  }

  public static ExamSelectorViewModel newInstance(ContentApi contentApi, AuthApi authApi) {
    return new ExamSelectorViewModel(contentApi, authApi);
  }
}
