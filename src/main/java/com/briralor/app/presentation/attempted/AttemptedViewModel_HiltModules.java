/*
 * Registers AttemptedViewModel for Hilt's ViewModel lookup. KeyModule places the class name in the
 * key set, and BindsModule binds the injected instance into the ViewModel map under the identical
 * string key.
 */
package com.briralor.app.presentation.attempted;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AttemptedViewModel_HiltModules {
  private AttemptedViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Kept identical to the StringKey on binds, since lookups pair the key set entry with the
      // map entry by this text.
      return "com.briralor.app.presentation.attempted.AttemptedViewModel";
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed; Dagger takes the injected AttemptedViewModel and stores it as a ViewModel
     * under the key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.briralor.app.presentation.attempted.AttemptedViewModel")
    public abstract ViewModel binds(AttemptedViewModel vm);
  }
}
