/*
 * Wraps KeyModule.provide in a Dagger Factory of String, so the PdfViewerViewModel key is served
 * through one shared instance.
 */
package com.briralor.app.presentation.pdf;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PdfViewerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PdfViewerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class creates the instance on first use, and JVM class initialisation keeps that
    // step thread safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PdfViewerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PdfViewerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PdfViewerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
