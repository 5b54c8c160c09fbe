/*
 * Delivers the CategoryFilterViewModel key string as a Factory. Both get() and provide() delegate
 * to KeyModule.provide() and fail if it returns null, and create() hands out one shared instance,
 * which is enough because the factory keeps no state.
 */
package com.briralor.app.presentation.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryFilterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CategoryFilterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CategoryFilterViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is constructed lazily on the first create() call, and class initialization makes that
   * happen exactly once, even across threads.
   */
  private static final class InstanceHolder {
    private static final CategoryFilterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoryFilterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
