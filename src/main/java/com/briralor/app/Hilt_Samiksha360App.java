/*
 * Builds the app's singleton component and injects the application object. The component manager
 * holds a supplier and builds the component on the first generatedComponent() call. onCreate
 * triggers that call through hiltInternalInject before the superclass runs.
 */
package com.briralor.app;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of Samiksha360App: builds the singleton component on first use and injects the
 * application in onCreate.
 */
public abstract class Hilt_Samiksha360App extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerSamiksha360App_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_Samiksha360App.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // The subclass calls super.onCreate first, so injection finishes before its own onCreate body
    // runs.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((Samiksha360App_GeneratedInjector) generatedComponent()).injectSamiksha360App(UnsafeCasts.<Samiksha360App>unsafeCast(this));
    }
  }
}
