/*
 * Exposes KeyModule.provide as a Dagger Factory of String, handing out the ExamHeaderViewModel key
 * through one shared, lazily created instance.
 */
package com.briralor.app.presentation.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExamHeaderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExamHeaderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method yields null, which the constant
    // literal never does.
    return Preconditions.checkNotNullFromProvides(ExamHeaderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ExamHeaderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExamHeaderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
