/*
 * Injects Samiksha360MessagingService from a service component that is built lazily, once, under a
 * lock. onCreate injects before calling the superclass, so tokenManager and authApi are set before
 * any token or message callback arrives.
 */
package com.briralor.app.data.firebase;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of Samiksha360MessagingService: injects its fields when the service is created.
 */
public abstract class Hilt_Samiksha360MessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked: the volatile field spares later calls the lock, and the recheck inside it
      // stops two threads from each building a manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag makes any later call a no-op.
      injected = true;
      ((Samiksha360MessagingService_GeneratedInjector) this.generatedComponent()).injectSamiksha360MessagingService(UnsafeCasts.<Samiksha360MessagingService>unsafeCast(this));
    }
  }
}
