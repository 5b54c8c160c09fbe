/*
 * Exposes the PYQViewModel key string from KeyModule as a Factory. get() delegates to provide(),
 * which throws if KeyModule.provide returns null.
 */
package com.briralor.app.presentation.pyq;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PYQViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PYQViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PYQViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating the single shared instance until create() first reads it.
   */
  private static final class InstanceHolder {
    private static final PYQViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PYQViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
