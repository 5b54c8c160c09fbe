/*
 * Exposes KeyModule.provide as a Factory<String>. get and the static provide both return the key
 * string, and they throw if the module returned null.
 */
package com.briralor.app.presentation.currentaffairs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurrentAffairsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CurrentAffairsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CurrentAffairsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building INSTANCE until create first touches it, and JVM class
   * initialization makes that happen exactly once.
   */
  private static final class InstanceHolder {
    private static final CurrentAffairsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CurrentAffairsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
