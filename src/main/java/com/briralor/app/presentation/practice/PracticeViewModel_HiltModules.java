/*
 * Registers PracticeViewModel with Hilt through two Dagger modules. BindsModule binds it into the
 * ViewModel map under its fully qualified name. KeyModule contributes that same name to the key
 * set. The two literals must stay identical and must track the class's actual package and name.
 */
package com.briralor.app.presentation.practice;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PracticeViewModel_HiltModules {
  private PracticeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.briralor.app.presentation.practice.PracticeViewModel")
    public abstract ViewModel binds(PracticeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      return "com.briralor.app.presentation.practice.PracticeViewModel";
    }
  }
}
