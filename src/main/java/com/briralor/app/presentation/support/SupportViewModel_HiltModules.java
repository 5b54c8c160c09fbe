/*
 * Registers SupportViewModel with Hilt's view model support. KeyModule adds the class's full name
 * to the key set. BindsModule maps that same string to the view model itself.
 */
package com.briralor.app.presentation.support;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SupportViewModel_HiltModules {
  private SupportViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string and the StringKey on binds below must stay identical, since both name the same
      // view model entry.
      return "com.briralor.app.presentation.support.SupportViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.briralor.app.presentation.support.SupportViewModel")
    public abstract ViewModel binds(SupportViewModel vm);
  }
}
