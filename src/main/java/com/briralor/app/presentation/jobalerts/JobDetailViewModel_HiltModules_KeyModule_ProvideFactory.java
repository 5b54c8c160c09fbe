/*
 * Turns KeyModule.provide() into a Dagger Factory of String. Both get() and the static provide()
 * return the class-name key after a non-null check, and create() reuses one instance.
 */
package com.briralor.app.presentation.jobalerts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static JobDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder defers building that single instance until first requested.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(JobDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final JobDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JobDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
