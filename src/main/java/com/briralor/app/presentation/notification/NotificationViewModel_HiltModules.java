package com.briralor.app.presentation.notification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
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

    /**
     * This key must match the string KeyModule returns, character for character. Renaming or
     * moving the class means updating both.
     */
    @Binds
    @IntoMap
    @StringKey("com.briralor.app.presentation.notification.NotificationViewModel")
    public abstract ViewModel binds(NotificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {

      // Adds this name to a key set. The same string added twice collapses to one entry.
      return "com.briralor.app.presentation.notification.NotificationViewModel";
    }
  }
}
