/*
 * Registers ExamHeaderViewModel with Hilt through two Dagger modules. BindsModule puts the class
 * into a map of ViewModel keyed by its fully qualified name. KeyModule adds the same name to a key
 * set. Both literals must match each other and the class's real name, because lookups use that
 * string.
 */
package com.briralor.app.presentation.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExamHeaderViewModel_HiltModules {
  private ExamHeaderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.briralor.app.presentation.main.ExamHeaderViewModel")
    public abstract ViewModel binds(ExamHeaderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      return "com.briralor.app.presentation.main.ExamHeaderViewModel";
    }
  }
}
