/*
 * Wraps KeyModule.provide() in a Dagger Factory of String. get() delegates to the static
 * provide(), which returns the class-name key after a non-null check, and create() returns one
 * lazily built shared instance.
 */
package com.briralor.app.presentation.jobalerts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobAlertsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static JobAlertsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // No new factory is made per call; the holder initializes the instance on first access.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(JobAlertsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final JobAlertsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JobAlertsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
