/*
 * Hands KeyModule's key string to Dagger through the Factory interface. Both get and provide
 * return KeyModule.provide() after checkNotNullFromProvides, which throws if that method returns
 * null.
 */
package com.briralor.app.presentation.study;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudyZoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StudyZoneViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StudyZoneViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the single shared factory only when create first reads INSTANCE. JVM
   * class initialization makes that creation happen once, even across threads.
   */
  private static final class InstanceHolder {
    private static final StudyZoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StudyZoneViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
