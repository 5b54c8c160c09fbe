/*
 * Makes AuthViewModel available to Hilt's ViewModel lookup. KeyModule contributes the class name
 * to the key set, and BindsModule maps that same name to the injected AuthViewModel typed as
 * ViewModel.
 */
package com.briralor.app.presentation.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay equal to the StringKey on binds, because the key set entry and the map entry are
      // matched by this text.
      return "com.briralor.app.presentation.auth.AuthViewModel";
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger fills this abstract binding with the injected AuthViewModel and registers it in the
     * map under the key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.briralor.app.presentation.auth.AuthViewModel")
    public abstract ViewModel binds(AuthViewModel vm);
  }
}
