/*
 * Registers CategoryFilterViewModel with Hilt's ViewModel machinery. KeyModule adds the fully
 * qualified class name to the key set, and BindsModule stores the injected instance in the
 * ViewModel map under that same string.
 */
package com.briralor.app.presentation.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CategoryFilterViewModel_HiltModules {
  private CategoryFilterViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string and the StringKey on binds must match exactly, or the key set and the map
      // would not correspond.
      return "com.briralor.app.presentation.common.CategoryFilterViewModel";
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding: Dagger supplies the injected CategoryFilterViewModel and exposes it as a
     * ViewModel under the key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.briralor.app.presentation.common.CategoryFilterViewModel")
    public abstract ViewModel binds(CategoryFilterViewModel vm);
  }
}
