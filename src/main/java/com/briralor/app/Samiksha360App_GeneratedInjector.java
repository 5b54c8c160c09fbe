/*
 * Declares a one-method interface whose implementer receives a Samiksha360App instance to inject.
 */
package com.briralor.app;

public interface Samiksha360App_GeneratedInjector {
  void injectSamiksha360App(Samiksha360App samiksha360App);
}
