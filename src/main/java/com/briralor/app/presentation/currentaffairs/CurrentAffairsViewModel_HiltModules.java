/*
 * Registers CurrentAffairsViewModel for Hilt's view-model lookup. BindsModule binds the injected
 * instance into a ViewModel map keyed by its fully qualified class name, and KeyModule contributes
 * that same name to the HiltViewModelMap key set.
 */
package com.briralor.app.presentation.currentaffairs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CurrentAffairsViewModel_HiltModules {
  private CurrentAffairsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.briralor.app.presentation.currentaffairs.CurrentAffairsViewModel")
    public abstract ViewModel binds(CurrentAffairsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This has to equal the @StringKey value in BindsModule so that the key set and the map
      // agree.
      return "com.briralor.app.presentation.currentaffairs.CurrentAffairsViewModel";
    }
  }
}
