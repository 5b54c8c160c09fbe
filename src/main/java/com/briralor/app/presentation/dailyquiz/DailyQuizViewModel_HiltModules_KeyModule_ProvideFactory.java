/*
 * Wraps DailyQuizViewModel_HiltModules.KeyModule.provide as a Factory<String>. Its get and its
 * static provide return the key string, and they fail if the module yields null.
 */
package com.briralor.app.presentation.dailyquiz;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DailyQuizViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the one instance held by InstanceHolder, so repeated create calls share a
   * single factory that holds no state.
   */
  public static DailyQuizViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DailyQuizViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DailyQuizViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DailyQuizViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
