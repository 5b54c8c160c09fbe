/*
 * Registers SeriesViewViewModel with Hilt's view-model lookup. BindsModule maps its class name to
 * the injected instance, and KeyModule adds that same name to the key set.
 */
package com.briralor.app.presentation.series;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SeriesViewViewModel_HiltModules {
  private SeriesViewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.briralor.app.presentation.series.SeriesViewViewModel")
    public abstract ViewModel binds(SeriesViewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Matches the @StringKey in BindsModule exactly; the two must change together.
      return "com.briralor.app.presentation.series.SeriesViewViewModel";
    }
  }
}
