/*
 * Exposes the SessionManagerProvider key string as a Factory. Both get() and provide() delegate to
 * KeyModule.provide() and fail on a null result, and create() returns one shared, stateless
 * instance.
 */
package com.briralor.app.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionManagerProvider_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SessionManagerProvider_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SessionManagerProvider_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built the first time create() touches this holder, and JVM class initialization
   * makes that one-time setup thread-safe.
   */
  private static final class InstanceHolder {
    private static final SessionManagerProvider_HiltModules_KeyModule_ProvideFactory INSTANCE = new SessionManagerProvider_HiltModules_KeyModule_ProvideFactory();
  }
}
