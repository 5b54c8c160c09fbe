/*
 * Registers NotificationViewModel with Hilt through two Dagger modules. BindsModule binds the view
 * model into a ViewModel map under its fully qualified class name. KeyModule contributes that same
 * name to a string key set. If the class is renamed or moved, both literals must change together,
 * or the map entry and the key will no longer match.
 */
package com.briralor.app.presentation.notification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationViewModel_HiltModules {
  private NotificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.briralor.app.presentation.notification.NotificationViewModel")
    public abstract ViewModel binds(NotificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      return "com.briralor.app.presentation.notification.NotificationViewModel";
    }
  }
}
