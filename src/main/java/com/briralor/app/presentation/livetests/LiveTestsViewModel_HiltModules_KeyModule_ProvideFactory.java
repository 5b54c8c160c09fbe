/*
 * Adapts KeyModule.provide() into a Dagger Factory of String. get() calls the static provide(),
 * which returns the class-name key after a non-null check, and create() hands back one shared
 * instance.
 */
package com.briralor.app.presentation.livetests;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveTestsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LiveTestsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class builds this instance lazily, on first use only.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LiveTestsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LiveTestsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveTestsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
