/*
 * Supplies, as a Dagger Factory, the String returned by
 * CoursesViewModel_HiltModules.KeyModule.provide(). Both get and the static provide return it
 * after checkNotNullFromProvides rejects null, and create hands out one shared instance held by
 * InstanceHolder.
 */
package com.briralor.app.presentation.courses;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoursesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CoursesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CoursesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CoursesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CoursesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
