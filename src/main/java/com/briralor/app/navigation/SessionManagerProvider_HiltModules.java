/*
 * Registers SessionManagerProvider with Hilt's ViewModel lookup through two Dagger modules.
 * KeyModule adds the class name to the key set, and BindsModule puts the instance into the
 * ViewModel map under that same name.
 */
package com.briralor.app.navigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SessionManagerProvider_HiltModules {
  private SessionManagerProvider_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string must match the StringKey on binds exactly, because the key set and the map are
      // paired by name.
      return "com.briralor.app.navigation.SessionManagerProvider";
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The method has no body; Dagger routes the injected SessionManagerProvider into the map,
     * typed as ViewModel.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.briralor.app.navigation.SessionManagerProvider")
    public abstract ViewModel binds(SessionManagerProvider vm);
  }
}
