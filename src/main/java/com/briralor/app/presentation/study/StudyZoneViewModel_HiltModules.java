/*
 * Registers StudyZoneViewModel with Hilt's view model support in two parts. KeyModule adds the
 * class's full name to the key set. BindsModule adds the view model itself to the map under that
 * same string.
 */
package com.briralor.app.presentation.study;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StudyZoneViewModel_HiltModules {
  private StudyZoneViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must equal the StringKey on binds below, or the key set and the map would name
      // different entries for this view model.
      return "com.briralor.app.presentation.study.StudyZoneViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.briralor.app.presentation.study.StudyZoneViewModel")
    public abstract ViewModel binds(StudyZoneViewModel vm);
  }
}
