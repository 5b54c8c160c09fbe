/*
 * Declares the method that fills a Samiksha360MessagingService instance's injected fields.
 */
package com.briralor.app.data.firebase;

public interface Samiksha360MessagingService_GeneratedInjector {
  void injectSamiksha360MessagingService(Samiksha360MessagingService realInstance);
}
