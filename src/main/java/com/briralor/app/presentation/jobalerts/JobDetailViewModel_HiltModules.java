/*
 * Registers JobDetailViewModel with Hilt's view-model lookup. BindsModule maps the instance under
 * its fully qualified class name, and KeyModule contributes the same name to a key set, so the map
 * key and the set entry are identical strings.
 */
package com.briralor.app.presentation.jobalerts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class JobDetailViewModel_HiltModules {
  /**
   * Has no instances; it only groups the two modules below.
   */
  private JobDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.briralor.app.presentation.jobalerts.JobDetailViewModel")
    public abstract ViewModel binds(JobDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.briralor.app.presentation.jobalerts.JobDetailViewModel";
    }
  }
}
