/*
 * Registers TestsViewModel with Hilt's view model support. KeyModule contributes the class's full
 * name to the key set. BindsModule puts the view model into the map under that identical string.
 */
package com.briralor.app.presentation.test;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TestsViewModel_HiltModules {
  private TestsViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must equal the StringKey on binds below. If the class is renamed or moved, both
      // strings change together.
      return "com.briralor.app.presentation.test.TestsViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.briralor.app.presentation.test.TestsViewModel")
    public abstract ViewModel binds(TestsViewModel vm);
  }
}
