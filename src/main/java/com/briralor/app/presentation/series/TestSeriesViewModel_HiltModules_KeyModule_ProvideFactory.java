/*
 * Exposes the TestSeriesViewModel key string from KeyModule as a shared Factory. get() delegates
 * to provide(), which throws if the module's result is null.
 */
package com.briralor.app.presentation.series;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TestSeriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TestSeriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TestSeriesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: INSTANCE is created when create() first loads this class, then reused.
   */
  private static final class InstanceHolder {
    private static final TestSeriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TestSeriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
