/*
 * Presents the SeriesViewViewModel key string from KeyModule as a shared Factory. get() calls
 * provide(), which throws when the module returns null.
 */
package com.briralor.app.presentation.series;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SeriesViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SeriesViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SeriesViewViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building INSTANCE until create() is first called; later calls return
   * the same object.
   */
  private static final class InstanceHolder {
    private static final SeriesViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SeriesViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
