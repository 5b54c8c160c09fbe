/*
 * Produces the AuthInterceptor by delegating to provideAuthInterceptor on the NetworkModule
 * singleton, passing a Context and a SessionManager. get() resolves both providers, context first,
 * and calls the static provideAuthInterceptor. That method wraps the module result in
 * Preconditions.checkNotNullFromProvides, so a null return throws when the interceptor is
 * requested.
 */
package com.briralor.app.di;

import android.content.Context;

import com.briralor.app.data.api.AuthInterceptor;
import com.briralor.app.data.api.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAuthInterceptorFactory implements Factory<AuthInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public NetworkModule_ProvideAuthInterceptorFactory(Provider<Context> contextProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.contextProvider = contextProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AuthInterceptor get() {
    return provideAuthInterceptor(contextProvider.get(), sessionManagerProvider.get());
  }

  public static NetworkModule_ProvideAuthInterceptorFactory create(
      Provider<Context> contextProvider, Provider<SessionManager> sessionManagerProvider) {
    return new NetworkModule_ProvideAuthInterceptorFactory(contextProvider, sessionManagerProvider);
  }

  /**
   * Usable without a factory instance when both arguments are already resolved; the same null
   * check still applies.
   */
  public static AuthInterceptor provideAuthInterceptor(Context context,
      SessionManager sessionManager) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthInterceptor(context, sessionManager));
  }
}
