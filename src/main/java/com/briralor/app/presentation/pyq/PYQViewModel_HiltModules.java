/*
 * Registers PYQViewModel for Hilt's view-model lookup. BindsModule maps the class name to the
 * injected instance as a ViewModel, and KeyModule contributes the same name to the key set.
 */
package com.briralor.app.presentation.pyq;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PYQViewModel_HiltModules {
  private PYQViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.briralor.app.presentation.pyq.PYQViewModel")
    public abstract ViewModel binds(PYQViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the @StringKey in BindsModule so that both contributions refer to
      // the same entry.
      return "com.briralor.app.presentation.pyq.PYQViewModel";
    }
  }
}
