/*
 * Registers TestSeriesViewModel for Hilt's view-model lookup. BindsModule maps the class name to
 * the injected instance as a ViewModel, and KeyModule puts the same name into the key set.
 */
package com.briralor.app.presentation.series;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TestSeriesViewModel_HiltModules {
  private TestSeriesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.briralor.app.presentation.series.TestSeriesViewModel")
    public abstract ViewModel binds(TestSeriesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Has to stay identical to the @StringKey in BindsModule so the key set and the map entry
      // agree.
      return "com.briralor.app.presentation.series.TestSeriesViewModel";
    }
  }
}
