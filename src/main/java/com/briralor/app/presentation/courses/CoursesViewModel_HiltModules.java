/*
 * Registers CoursesViewModel for Hilt's view-model lookup. BindsModule puts the injected view
 * model into a ViewModel map under its class-name string, and KeyModule adds that same string to
 * the HiltViewModelMap key set.
 */
package com.briralor.app.presentation.courses;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CoursesViewModel_HiltModules {
  private CoursesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.briralor.app.presentation.courses.CoursesViewModel")
    public abstract ViewModel binds(CoursesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string must equal the @StringKey on BindsModule.binds, or the set entry and the map
      // entry no longer share a key.
      return "com.briralor.app.presentation.courses.CoursesViewModel";
    }
  }
}
