/*
 * Builds SessionManagerProvider objects for Dagger by taking a SessionManager from the held
 * Provider and passing it to newInstance. Each get() call constructs a new SessionManagerProvider;
 * whether the SessionManager inside is shared depends on that Provider's scope.
 */
package com.briralor.app.navigation;

import com.briralor.app.data.api.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManagerProvider_Factory implements Factory<SessionManagerProvider> {
  private final Provider<SessionManager> sessionManagerProvider;

  public SessionManagerProvider_Factory(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public SessionManagerProvider get() {
    // The SessionManager is resolved here, at get() time, not when the factory is built.
    return newInstance(sessionManagerProvider.get());
  }

  public static SessionManagerProvider_Factory create(
      Provider<SessionManager> sessionManagerProvider) {
    return new SessionManagerProvider_Factory(sessionManagerProvider);
  }

  public static SessionManagerProvider newInstance(SessionManager sessionManager) {
    return new SessionManagerProvider(sessionManager);
  }
}
