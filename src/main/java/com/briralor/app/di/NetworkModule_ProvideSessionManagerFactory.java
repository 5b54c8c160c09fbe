/*
 * Supplies the SessionManager from the NetworkModule singleton's provideSessionManager, which
 * takes no arguments. With no providers to store, create returns one shared factory from a nested
 * holder class, built the first time that holder is accessed. get() still calls the module each
 * time and throws on a null result.
 */
package com.briralor.app.di;

import com.briralor.app.data.api.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  @Override
  public SessionManager get() {
    return provideSessionManager();
  }

  public static NetworkModule_ProvideSessionManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionManager provideSessionManager() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSessionManager());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideSessionManagerFactory INSTANCE = new NetworkModule_ProvideSessionManagerFactory();
  }
}
