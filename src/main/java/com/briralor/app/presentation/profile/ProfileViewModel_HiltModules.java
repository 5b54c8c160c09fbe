/*
 * Registers ProfileViewModel with Hilt's view-model lookup through two Dagger modules. BindsModule
 * puts the injected instance into a ViewModel map keyed by its fully qualified class name.
 * KeyModule adds that same name to a key set.
 */
package com.briralor.app.presentation.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.briralor.app.presentation.profile.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string matches the @StringKey in BindsModule. Changing one without the other leaves
      // the key set and the map out of step.
      return "com.briralor.app.presentation.profile.ProfileViewModel";
    }
  }
}
