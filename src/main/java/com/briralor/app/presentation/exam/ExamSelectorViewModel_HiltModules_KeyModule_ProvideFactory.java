/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. Both get() and the static provide()
 * return the class-name key after a non-null check, and create() always returns one shared
 * instance.
 */
package com.briralor.app.presentation.exam;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExamSelectorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExamSelectorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class creates that instance only on first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ExamSelectorViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ExamSelectorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExamSelectorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
