/*
 * Hands ConnectivityModule's ConnectivityObserver to the dependency graph. get() pulls a Context
 * from its provider on every call, while the static provideConnectivityObserver takes one
 * directly.
 */
package com.briralor.app.di;

import android.content.Context;

import com.briralor.app.util.ConnectivityObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the module for an observer of the given context's network.
 */
public final class ConnectivityModule_ProvideConnectivityObserverFactory implements Factory<ConnectivityObserver> {
  private final Provider<Context> contextProvider;

  public ConnectivityModule_ProvideConnectivityObserverFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityObserver get() {
    return provideConnectivityObserver(contextProvider.get());
  }

  public static ConnectivityModule_ProvideConnectivityObserverFactory create(Provider<Context> contextProvider) {
    // create only stores the provider; no context is read until get().
    return new ConnectivityModule_ProvideConnectivityObserverFactory(contextProvider);
  }

  public static ConnectivityObserver provideConnectivityObserver(Context context) {
    // A null from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(ConnectivityModule.INSTANCE.provideConnectivityObserver(context));
  }
}
