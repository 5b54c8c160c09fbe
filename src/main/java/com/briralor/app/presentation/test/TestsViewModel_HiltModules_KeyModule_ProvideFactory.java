/*
 * Gives Dagger TestsViewModel's key string through the Factory interface. get and provide both
 * return KeyModule.provide() checked by checkNotNullFromProvides, which throws if it is null.
 */
package com.briralor.app.presentation.test;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TestsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TestsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TestsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The shared instance is created lazily and once, on the first create call, through JVM class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final TestsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TestsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
