/*
 * Builds ProfileViewModel instances for Dagger. The constructor only stores two providers. Each
 * get() call asks them for an AuthApi and an AppCache and passes both to newInstance, which calls
 * the view model constructor directly.
 */
package com.briralor.app.presentation.profile;

import com.briralor.app.data.api.endpoints.AuthApi;
import com.briralor.app.data.cache.AppCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<AppCache> cacheProvider;

  public ProfileViewModel_Factory(Provider<AuthApi> authApiProvider,
      Provider<AppCache> cacheProvider) {
    this.authApiProvider = authApiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ProfileViewModel get() {
    // The providers are queried here on every get(), not when the factory is built, so the
    // dependencies resolve only when a view model is requested.
    return newInstance(authApiProvider.get(), cacheProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<AuthApi> authApiProvider,
      Provider<AppCache> cacheProvider) {
    return new ProfileViewModel_Factory(authApiProvider, cacheProvider);
  }

  public static ProfileViewModel newInstance(AuthApi authApi, AppCache cache) {
    return new ProfileViewModel(authApi, cache);
  }
}
