/*
 * Registers PdfViewerViewModel with Hilt using two Dagger modules. BindsModule maps the class to a
 * ViewModel entry keyed by its fully qualified name. KeyModule adds that same name to a key set.
 * Both strings must match exactly for the binding to be found.
 */
package com.briralor.app.presentation.pdf;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PdfViewerViewModel_HiltModules {
  private PdfViewerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.briralor.app.presentation.pdf.PdfViewerViewModel")
    public abstract ViewModel binds(PdfViewerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      return "com.briralor.app.presentation.pdf.PdfViewerViewModel";
    }
  }
}
