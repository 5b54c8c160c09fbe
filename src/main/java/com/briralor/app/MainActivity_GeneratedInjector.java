/*
 * Hilt_MainActivity casts its component to this type in order to inject a MainActivity.
 */
package com.briralor.app;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
